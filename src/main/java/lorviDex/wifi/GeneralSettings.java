/*
 * Holds the device's general preferences, mute system and link settings, parses items under
 * /-prefs into them, and lists them as control sections. Listeners that call applyMutes are
 * attached to hard mute, DCA mute, the mute of every mute group, the main on switch of each DCA
 * strip, and the mute and DCA values of each channel group. applyMutes recomputes a mute for every
 * strip that has a channel group and writes it to that group's solo parameter. Two action
 * parameters run a clock sync or a device reset on the current connection when triggered.
 */
package lorviDex.wifi;

import lorviDex.annotations.Exposed;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.clock.ClockSync;
import lorviDex.control.ControlRegistry;
import lorviDex.channel6.DataSource;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.menu.ModelNode;
import lorviDex.provider.ModuleInterface;
import lorviDex.state.StateChecker;
import lorviDex.options.Option;
import lorviDex.items.ItemParser;
import lorviDex.osc.PathParser;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.reset.DeviceReset;
import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;
import lorviDex.util.Callbacks;
import lorviDex.values.ActionParameter;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettings extends ModelNode implements ParameterListener, ItemParser, ModuleInterface {

    /**
     * Choice index 0 is 48kHz and index 1 is 44.1kHz.
     */
    final Parameter<Integer> sampleRate;
    @Exposed
    public Parameter<Boolean> hardMute;
    @Exposed
    public Parameter<Boolean> dcaMute;

    private final DataSource<?> context;
    private final Parameter<String> deviceName;
    private final Parameter<Boolean> mutePowerup;
    private final LinkSettings linkSettings;
    private final Parameter<Boolean> syncAction;
    private final Parameter<Boolean> initAction;
    /**
     * Holds the wrapped main on switches of the DCA strips, indexed from 0 within the DCA range.
     */
    private final Parameter<Boolean>[] linkMutes;

    public GeneralSettings(ControlRegistry reg, DataSource<?> device) {
        // The actions read context only when they run, not at this point, so assigning it below is
        // early enough.
        this.syncAction = new ActionParameter<>(false, null, new Callbacks.Action() {
            @Override
            public final void exec(Object param) {
                ClockSync.sync(GeneralSettings.this.context.getConnection());
            }
        });
        this.initAction = new ActionParameter<>(false, null, new Callbacks.Action() {
            @Override
            public final void exec(Object param) {
                DeviceReset.initialize(GeneralSettings.this.context.getConnection());
            }
        });
        this.context = device;
        this.linkSettings = new LinkSettings(reg, device);
        this.sampleRate = device.params.enumParam(
                "/-prefs/clockrate",
                0,
                new ChoiceParam(
                        "Samplerate",
                        new Choice[]{
                                new Choice("48kHz", 0, 0),
                                new Choice("44.1kHz", 1, 1)
                        }
                )
        );
        reg.register(this.sampleRate, true);

        this.hardMute = device.params.boolParam("/-prefs/hardmute", false);
        this.hardMute.addListener((ParameterListener) this);
        reg.register(this.hardMute, true);

        this.dcaMute = device.params.boolParam("/-prefs/dcamute", false);
        this.dcaMute.addListener((ParameterListener) this);
        reg.register(this.dcaMute, true);

        this.deviceName = device.params.textParam("/-prefs/name", "-", new Option[0]);
        reg.register(this.deviceName, true);

        this.mutePowerup = device.params.boolParam("/-prefs/ponmute", true);
        reg.register(this.mutePowerup, true);

        reg.addHandler(new PathParser("/-prefs", this));

        for (MuteGroup g : device.muteGroups) {
            g.mute.addListener((ParameterListener) this);
        }

        // The DCA strips span start to start + width. With start 16 and width 4, channels 16 to 19
        // fill linkMutes[0] to linkMutes[3].
        int min = device.layout.dca.start;
        int max = min + device.layout.dca.width;

        //noinspection unchecked
        this.linkMutes = new Parameter[device.layout.dca.width];

        for (int i = min, j = 0; i < max; i++, j++) {
            Parameter lm = new ParamWrapper<>(device.channels[i].main.on);
            lm.addListener((ParameterListener) this);
            this.linkMutes[j] = lm;
        }

        // One shared listener covers the group mute and DCA value of every strip, and strips
        // without a group are skipped.
        MuteListener m = new MuteListener();

        for (ChannelStrip s : device.channels) {
            if (s.channelGroup != null) {
                s.channelGroup.muteValue.addListener(m);
                s.channelGroup.getDcaValue().addListener(m);
            }
        }
    }

    @Override
    public void itemParsed(int id, String data) {
        switch (id) {
            case 1:
                //sample rate
                if (data.startsWith("44")) {
                    this.sampleRate.set(1, null);
                } else {
                    this.sampleRate.set(0, null);
                }
                break;

            case 2:
                //powerup mute
                this.mutePowerup.set(PathParser.parseBoolean(data), null);
                break;

            // Ids 3, 4 and 6 are accepted and ignored, as is any id not listed.
            case 3:
                break;

            case 4:
                break;

            case 5:
                //name
                this.deviceName.set(data, null);
                break;

            case 6:
                break;

            case 7:
                //hard mute
                this.hardMute.set(PathParser.parseBoolean(data), null);
                break;

            case 8:
                //dca mute
                this.dcaMute.set(PathParser.parseBoolean(data), null);
                break;
        }
    }

    @Override
    public List<ControlSection<ControlItem<?>>> getControls() {
        List<ControlSection<ControlItem<?>>> sections = new ArrayList<>();

        ControlSection<ControlItem<?>> s = new ControlSection<>("General");
        ControlItem<?> sync = new ControlItem<>("RTC", this.syncAction);
        sync.buttonText = "Sync now";
        s.add(sync);
        ControlItem<?> init = new ControlItem<>("Initialize", this.initAction);
        init.buttonText = "Init";
        // The init control is added with a confirmation prompt instead of directly.
        s.add(init.withConfirmation("This will reset all parameters to default!\nContinue?"));

        sections.add(s);
        s = new ControlSection<>("Mute System");
        s.add(new ControlItem<>("Hard Mute", this.hardMute));
        s.add(new ControlItem<>("DCA", this.dcaMute));
        s.add(new ControlItem<>("Mute on powerup", this.mutePowerup));
        sections.add(s);

        s = new ControlSection<>("Audio System");
        s.add(new ControlItem<>("Clock", this.sampleRate));
        sections.add(s);

        s = new ControlSection<>("Link Settings");
        s.add(new ControlItem<>("Preamp", this.linkSettings.preamp));
        s.add(new ControlItem<>("EQ", this.linkSettings.eq));
        s.add(new ControlItem<>("Dynamics", this.linkSettings.dynamics));
        s.add(new ControlItem<>("Fader/Mute", this.linkSettings.faderMute));
        sections.add(s);

        return sections;
    }

    @Override
    public void dataChanged(Object oldValue, Object newValue) {
        this.applyMutes();
    }

    /**
     * Hard mute is checked first. DCA mute is consulted only when hard mute has not already muted
     * the strip. With both switches off, every grouped strip gets false.
     */
    public final void applyMutes() {
        for (ChannelStrip s : this.context.channels) {
            if (s.channelGroup != null) {
                boolean mute = false;

                //hard mute
                if (this.hardMute.get()) {
                    mute = StateChecker.anyGroupMuted(s.channelGroup.mute, this.context.muteGroups);
                }

                //dca mute
                if (!mute) {
                    if (this.dcaMute.get()) {
                        mute = StateChecker.anyMuted(s.channelGroup.dca, this.linkMutes);
                    }
                }

                // Every grouped strip is written on each pass, so the result replaces any earlier
                // value.
                s.channelGroup.solo.set(mute, this);
            }
        }
    }

    /**
     * A separate listener for the channel group values, which runs the same full recompute as
     * dataChanged.
     */
    final class MuteListener implements ParameterListener<Object> {
        private MuteListener() {}

        @Override
        public final void dataChanged(Object oldValue, Object newValue) {
            applyMutes();
        }
    }
}
