package lorviDex.bus;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.layout.Frame;
import lorviDex.layout.LayoutNode;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;
import lorviDex.widgets.Checkbox;
import lorviDex.xx.LabelWidget;

/**
 * The mute section of a strip's panel: the strip's name and the on switch of its own mix (off
 * mutes the strip).
 */
public class MuteSection extends BaseWidget {
    private final LabelWidget name;
    private final Checkbox on;

    public MuteSection(ScreenManager screen) {
        super(screen);
        this.name = new LabelWidget(screen, "");
        this.on = new Checkbox(screen, "On");
        addChild(this.name);
        addChild(this.on);
    }

    public void bind(ChannelStrip strip, ControlGroup config, DataSource<?> source) {
        if (config != null && config.name != null) {
            this.name.bind(config.name);
        } else {
            this.name.setText("");
        }
        final lorviDex.send2.ChannelStrip mix = strip == null ? null : strip.main;
        this.on.bindParameter(mix == null ? null : mix.on);
        this.on.setActive(mix != null && mix.on != null);
    }

    @Override
    public LayoutNode buildLayout() {
        return new Frame(this.name, null, this.on).build();
    }
}
