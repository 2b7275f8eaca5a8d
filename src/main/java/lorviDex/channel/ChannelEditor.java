package lorviDex.channel;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.meters.LevelMeter;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.sliders.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.style.Alignment;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A compact editor of one channel strip: its name, the on switch and the fader of its main mix,
 * beside its level meters. Parts the strip lacks are hidden; the meters show while the user's
 * settings turn meters on and the mixer is online.
 */
public class ChannelEditor extends BaseWidget {
    private final DataSource<?> source;
    private final MixerSettingsView settings;
    private final LabelWidget name;
    private final ToggleButton on;
    private final SliderWidget fader;
    private final LevelMeter meters;

    public ChannelEditor(ScreenManager context, DataSource<?> source, MixerSettingsView settings) {
        super(context);
        this.source = source;
        this.settings = settings;
        name = addChild(new LabelWidget(context, "", Alignment.LEFT));
        on = addChild(new ToggleButton(context, "On"));
        on.setAutoToggle(true);
        fader = addChild(new SliderWidget(context));
        meters = addChild(new LevelMeter(context));
        meters.sizeHint.set(Dimens.meterW * 2.0f, -1.0f);
    }

    public void setChannelStrip(ChannelStrip strip) {
        if (strip.config != null) {
            name.bind(strip.getNameValue());
        } else {
            name.setText(strip.toString());
        }
        final lorviDex.send2.ChannelStrip main = strip.main;
        final Parameter<Boolean> onValue = main == null ? null : main.on;
        final Parameter<Float> level = main == null ? null : main.fader;
        on.bind(onValue);
        on.setVisible(onValue != null);
        fader.bind(level);
        fader.setVisible(level != null);
        meters.bind(strip);
        final boolean metering = settings == null || Parameter.valueOr(settings.getMeterEnabled(), Boolean.TRUE);
        meters.setVisible(metering && source != null && !source.isOffline());
        invalidate();
    }

    @Override
    public LayoutNode buildLayout() {
        final RowContainer row = new RowContainer(RowContainer.CENTER, Dimens.spacing);
        if (meters.isVisible()) {
            row.add(meters);
        }
        final LinearContainer controls = new LinearContainer(LinearContainer.START, Dimens.spacing);
        controls.add(name);
        if (on.isVisible()) {
            controls.add(on);
        }
        if (fader.isVisible()) {
            controls.add(fader);
        }
        row.add(controls.build(), 1.0f);
        return row.build();
    }
}
