package lorviDex.module;

import lorviDex.channel6.DataSource;
import lorviDex.meters.LevelMeter;
import lorviDex.mixer10.OverviewPage;
import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.xx.LabelWidget;

/**
 * The module of a channel strip: the strip's name above its level meters.
 */
public class BasicModulePanel extends ModulePanel {
    protected final LabelWidget name;
    protected final LevelMeter meter;

    public BasicModulePanel(ScreenManager screen) {
        super(screen);
        name = new LabelWidget(screen, "");
        meter = new LevelMeter(screen);
        addChild(name);
        addChild(meter);
    }

    /** The overview page shows only the strip itself. */
    @Override
    public void bindInfo(OverviewPage page) {
    }

    @Override
    public void bind(ChannelStrip strip, DataSource<?> source) {
        name.setText(strip == null ? "" : strip.toString());
        meter.bind(strip);
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        final float labelHeight = Math.min(height / 4f, lorviDex.ui.Dimens.itemHeight);
        name.setBounds(x, y, width, labelHeight);
        meter.setBounds(x, y + labelHeight, width, height - labelHeight);
    }
}
