package lorviDex.module;

import lorviDex.channel6.DataSource;
import lorviDex.mixer10.OverviewPage;
import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.xx.LabelWidget;

/**
 * The plain module of a strip: only the strip's name, filling the module.
 */
public class PlainModulePanel extends ModulePanel {
    private final LabelWidget name;

    public PlainModulePanel(ScreenManager screen) {
        super(screen);
        name = new LabelWidget(screen, "");
        addChild(name);
    }

    @Override
    public void bindInfo(OverviewPage page) {
    }

    @Override
    public void bind(ChannelStrip strip, DataSource<?> source) {
        name.setText(strip == null ? "" : strip.toString());
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        name.setBounds(x, y, width, height);
    }
}
