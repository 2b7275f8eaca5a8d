package lorviDex.panels;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * A widget that stacks its children in a column, each at its preferred height; a column taller
 * than the widget scrolls.
 */
public class PanelBase extends Widget {

    public PanelBase(ScreenManager context) {
        super(context);
    }

    /**
     * The same as {@link #addChild}.
     */
    public <T extends Element> T add(T child) {
        return addChild(child);
    }

    /**
     * The same as {@link #setBounds}.
     */
    public void drawAt(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void layoutChildren() {
        float top = y;
        for (Element child : children) {
            if (child.isLayoutable()) {
                float h = rowHeight(child);
                child.setBounds(x, top, width, h);
                top += h + Dimens.gap;
            }
        }
    }

    private static float rowHeight(Element child) {
        float h = child.getPreferredHeight();
        return h > 0.0f ? h : Dimens.itemHeight;
    }

    @Override
    protected float contentHeight() {
        float total = 0.0f;
        for (Element child : children) {
            if (child.isLayoutable()) {
                total += rowHeight(child) + Dimens.gap;
            }
        }
        return Math.max(0.0f, total - Dimens.gap);
    }

    @Override
    protected float contentWidth() {
        float widest = 0.0f;
        for (Element child : children) {
            widest = Math.max(widest, child.getPreferredWidth());
        }
        return widest;
    }
}
