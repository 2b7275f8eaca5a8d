package lorviDex.layouts;

import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectNode;
import lorviDex.element.Element;
import lorviDex.geometry.Coordinate;
import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;
import lorviDex.slots.SlotView;

/**
 * The layout of an effect page: the effect's controls in rows, or one panel of its own that fills
 * the page. It is bound to the effect it shows when the page opens.
 */
public class PanelLayout extends LayoutView {
    private Element content;

    public PanelLayout(ScreenManager screen) {
        super(screen);
    }

    protected PanelLayout(ScreenManager screen, int perRow) {
        super(screen, perRow);
    }

    /** Makes the panel the content of the layout; it fills the layout. */
    protected final void attach(Element panel) {
        this.content = panel;
        add(panel);
    }

    /**
     * Binds the layout to the effect in the slot of the view at the index. The plain layout keeps
     * nothing of the effect; layouts whose content shows its values override it.
     */
    public void bind(EffectNode node, SlotView view, int index, DataSource<?> source) {
    }

    /** The panel attached to the layout, or null if it has none. */
    public Element getContent() {
        return content;
    }

    /** Where the layout's content starts: the content's position, or the layout's own. */
    public Coordinate getOrigin() {
        return content != null ? content.getPosition() : new Coordinate(x, y);
    }
}
