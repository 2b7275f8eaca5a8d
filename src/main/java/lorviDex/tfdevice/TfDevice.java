/*
 * Adapts the generic mixer application to the TF device by building its buses, mute groups, mic
 * inputs, effect bank, mixer options and routing pieces. The host calls the overrides.
 * createNodeSource fills buses, and stripsFor and stripFor read them afterwards. start creates the
 * MixerControl that optionSource returns, so calls made before start get null. createMixer reads
 * the "hac" and "inC" controls that TfModel sets, and one ChannelParamIds instance is shared by
 * the effect bank, the mixer control and the aux input ids.
 */
package lorviDex.tfdevice;

import lorviDex.util.Pair;
import lorviDex.util.Registry;
import lorviDex.util.StringAttribute;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.param.Parameter;
import lorviDex.options.LengthOption;
import lorviDex.channel6.MicSettings;
import lorviDex.channel6.MixerBase;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Element;
import lorviDex.send2.SendItem;
import lorviDex.routing.RoutingSpec;
import lorviDex.dynamics6.CompressorPlugin;
import lorviDex.effects.EffectBank;
import lorviDex.effects7.EffectSetFactory;
import lorviDex.qumixer.RoutingListener;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.paths.ChannelPaths;
import lorviDex.pipeline.NodeSource;
import lorviDex.pipeline.StageBuilder;
import lorviDex.playback.PlaybackListener;
import lorviDex.routing.RoutingFactory;
import lorviDex.options.ChannelOptions;
import lorviDex.paramids.ChannelParamIds;
import lorviDex.paramids.ChannelPathSource;
import lorviDex.mixing.MixerControl;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionSource;
import lorviDex.session.Context;
import lorviDex.context.ChannelContext;
import lorviDex.bandview.BandSelector;
import lorviDex.tfremote.TfController;
import lorviDex.presets.PresetStore;
import lorviDex.midi.MidiMap;
import lorviDex.panels.Panel;
import lorviDex.tfmodel.TfModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TfDevice extends AbstractMixerApp {

    /**
     * This one instance is passed to MixerControl and EffectSetFactory and is used for aux
     * parameter ids in createMicInputs.
     */
    private final ChannelParamIds paramIds = new ChannelParamIds();
    /**
     * Null until createNodeSource runs; a second call replaces the whole array.
     */
    ChannelStrip[] buses;
    /**
     * Assigned only in start.
     */
    MixerControl mixer;

    public TfDevice(TfModel device) {
        super(device);
    }

    @Override public final List<ChannelStrip> stripsFor(Element type) {
        // Element id 2 selects the bus strips. The list returned is a fixed-size view backed by
        // the buses array.
        if (type.id == 2) {
            return Arrays.asList(buses);
        }
        return super.stripsFor(type);
    }

    @Override public final ChannelStrip stripFor(SendItem item) {
        // A negative busIndex encodes a bus: -1 maps to buses[0] and -3 to buses[2]; zero or more
        // indexes channels directly.
        if (item.busIndex < 0) return buses[-item.busIndex - 1];
        return channels[item.busIndex];
    }

    @Override public final Registry.Factory<ChannelPaths, StageBuilder<?>> getElementFactory() {
        // The constructor reference builds a ChannelPathSource for each ChannelPaths key the
        // registry asks for.
        return ChannelPathSource::new;
    }

    @Override public final PlaybackListener createPlaybackListener() {
        return new TfController(this);
    }

    @Override public final void start(Context context) {
        // Channels without a config, or whose config has no links, are skipped. Otherwise only the
        // first link's group and item get null set at position 0.
        for (ChannelStrip channel : channels) {
            if (channel.config != null) {
                LinkBase[] configs = channel.config.links();
                if (configs.length == 0) continue;
                configs[0].group().set(0, null);
                configs[0].item().set(0, null);
            }
        }
        // The mixer control is created after the link reset and before routing setup and the
        // RoutingListener, which receives this device.
        mixer = new MixerControl(this, paramIds);
        setupRouting();
        new RoutingListener(this);
    }

    @Override public final EffectBank<?> createEffectBank() {
        return new EffectSetFactory(this, paramIds);
    }

    @Override public final NodeSource createNodeSource(ChannelContext context) {
        RoutingFactory rc = new RoutingFactory(this, context);
        // The bus count comes from busCount. options must be a ChannelOptions, or the cast
        // throws.
        buses = new ChannelStrip[((ChannelOptions) this.options).busCount];
        // Each bus strip comes from the routing factory's port selector, so the buses belong to
        // that RoutingFactory's setup.
        for (int i = 0; i < buses.length; i++) {
            buses[i] = rc.portSelector.create();
        }
        return rc;
    }

    @Override public final LazyValue createStripValue(ChannelStrip channel, int type) {
        return new BandSelector(channel, this);
    }

    @Override public final OptionSource optionSource() {
        return mixer;
    }

    public final Panel getPanel() {
        return null;
    }

    @Override public final RoutingSpec createRoutingSpec() {
        return new CompressorPlugin(this);
    }

    /**
     * Builds six groups, each with a toggle that starts false. Groups 0 and 1 have fixed labels,
     * "Inputs" and "FX", and are the only ones enabled here. Groups 2 to 5 get an editable name
     * parameter that shares one LengthOption(64).
     */
    @Override public final MuteGroup[] createMuteGroups(Context app) {
        MuteGroup[] result = new MuteGroup[6];
        LengthOption it = new LengthOption(64);
        for (int i = 0; i < result.length; i++) {
            // Every group's toggle is created with a muteId-based id and registered, including the
            // two with fixed labels.
            Parameter<Boolean> toggle = factory.create(ChannelParamIds.muteId(i), false);
            registry.register(toggle);
            Parameter<String> key;
            // The fixed labels are constants and are not registered, unlike the editable names of
            // groups 2 to 5.
            if (i == 0) {key = new ParamConstant<>(new StringAttribute(Observables.create("Inputs")), "");}
            else if (i == 1) key = new ParamConstant<>(new StringAttribute(Observables.create("FX")), "");
            else {
                key = factory.create(ChannelParamIds.groupId(i), "", it);
                registry.register(key);
            }
            result[i] = new MuteGroup(toggle, key, i);
        }
        // Set after the loop, so all six MuteGroup objects already exist.
        result[0].enabled = true;
        result[1].enabled = true;
        return result;
    }

    @Override public final Pair<List<MicSettings>, List<IntPair>> createMicInputs() {
        List<MicSettings> list = new ArrayList<>();
        // The first range's second value is the channel count taken from the options; the second
        // range is fixed at 2 and 64.
        IntPair pair0 = new IntPair(0, ((ChannelOptions) options).channelCount),
                pair1 = new IntPair(2, 64);
        List<IntPair> ranges = new ArrayList<>();
        ranges.add(pair0);
        ranges.add(pair1);
        // Channel inputs come first and aux inputs after them. For example, with channelCount 40
        // the list holds 104 entries: 0 to 39 for channels and 40 to 103 for aux.
        for (int i = 0; i < pair0.second; i++) {
            // Channel ids come from the static ChannelParamIds helpers, each level starting at 0
            // with the routing preamp gain as the extra argument.
            Parameter<Float> level = factory.create(ChannelParamIds.levelId(i), 0f, routing.preampGain);
            registry.register(level);
            Parameter<Boolean> on = factory.create(ChannelParamIds.onId(i), false);
            registry.register(on);
            list.add(new MicSettings(level, on));
        }
        for (int i = 0; i < pair1.second; i++) {
            // Aux ids come from the shared paramIds instance instead of the static helpers.
            Parameter<Float> level = factory.create(paramIds.auxLevelId(i), 0f, routing.preampGain);
            registry.register(level);
            Parameter<Boolean> on = factory.create(paramIds.auxOnId(i), false);
            registry.register(on);
            list.add(new MicSettings(level, on));
        }
        return new Pair<>(list, ranges);
    }

    public final PresetStore getPresetStore() {
        return null;
    }

    public final MidiMap getMidiMap() {
        return null;
    }

    @Override public final int getLatency() {
        return 0;
    }

    /**
     * The controls default to 0 when absent. TfModel sets them, for example 32 and 40 for TF5.
     * ChannelOptions is the type that createNodeSource and createMicInputs cast options to.
     */
    @Override public final MixerBase createMixer() {
        TfDevice f  = this;
        int hac = f.device.controls.getInt("hac", 0);
        int inC = f.device.controls.getInt("inC", 0);
        // inC is passed first and hac second.
        return new ChannelOptions(inC, hac);
    }

}
