package lorviDex.filterui;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.node.Child;
import lorviDex.panel.LayoutPanel.ChildListPanel;
import lorviDex.panel.LayoutPanel.GateLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The editor of the first compressor of a strip: its curve, the knobs of threshold, ratio or range
 * and gain, and the knobs of its times.
 */
public class FilterEditor extends GateLayoutPanel {
    private final ChildListPanel levels;
    private final ThreeSlotPanel times;

    public FilterEditor(ScreenManager screen) {
        super(screen);
        this.levels = new ChildListPanel(screen);
        this.times = new ThreeSlotPanel(screen);
        addChild(this.levels);
        addChild(this.times);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> source) {
        super.paint(control, strip, source);
        this.levels.applyState(control);
        this.times.applyState(control);
    }

    @Override
    protected Child[] createChildren() {
        return new Child[] {this.levels, this.times};
    }
}
