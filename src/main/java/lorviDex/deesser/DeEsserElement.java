package lorviDex.deesser;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.node.Child;
import lorviDex.panel.LayoutPanel.ChildListPanel;
import lorviDex.panel.LayoutPanel.GateLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The editor of a strip's first compressor on consoles whose strips also have a de-esser: the
 * compressor's curve and knobs, and the de-esser where there is room for it.
 */
public class DeEsserElement extends GateLayoutPanel {
    private final ChildListPanel levels;
    private final ThreeSlotPanel times;
    private final DeEsserSection deEsser;

    public DeEsserElement(ScreenManager screen) {
        super(screen);
        this.levels = new ChildListPanel(screen);
        this.times = new ThreeSlotPanel(screen);
        this.deEsser = new DeEsserSection(screen);
        addChild(this.levels);
        addChild(this.times);
        addChild(this.deEsser);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> source) {
        super.paint(control, strip, source);
        this.levels.applyState(control);
        this.times.applyState(control);
        this.deEsser.bind(strip);
    }

    @Override
    protected Child[] createChildren() {
        return new Child[] {this.levels, this.times};
    }

    @Override
    protected Child createOverflowChild() {
        return this.deEsser;
    }
}
