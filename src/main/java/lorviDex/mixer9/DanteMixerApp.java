/*
 * A concrete mixer app that supplies the factories its base class asks for and creates this
 * device's parameters. start builds the source menu, registers cue setup and a channel link
 * manager in services, and wires routing. afterLoad later fetches that manager back and adds it as
 * a listener on its own model. Mute groups and mic inputs create parameters with the app factory
 * and register each one in the registry.
 */
package lorviDex.mixer9;

import lorviDex.channel6.MicSettings;
import lorviDex.channel6.MixerBase;
import lorviDex.util.Pair;
import lorviDex.util.Registry;
import lorviDex.lazy.IntPair;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.playback.PlaybackListener;
import lorviDex.pipeline.NodeSource;
import lorviDex.pipeline.StageBuilder;

import java.util.ArrayList;
import java.util.List;

public final class DanteMixerApp
        extends AbstractMixerApp
{
    /**
     * Created in start and returned by optionSource, so it is null before start runs.
     */
    public lorviDex.sources.SourceMenu model;

    public DanteMixerApp(lorviDex.yamaha.DeviceModel device)
    {
        super(device);
    }

    @Override
    public final Registry.Factory<lorviDex.paths.ChannelPaths, StageBuilder<?>> getElementFactory()
    {
        return lorviDex.paths.ChannelPaths::new;
    }

    @Override
    public final PlaybackListener createPlaybackListener()
    {
        return new lorviDex.yamaha3.MeterParser<>(this);
    }

    @Override
    public final lorviDex.effects.EffectBank<?> createEffectBank()
    {
        return new lorviDex.effects6.EffectBank(this, new lorviDex.paths.PortPaths());
    }

    @Override
    public final void start(lorviDex.session.Context ctx)
    {
        lorviDex.paths.PortPaths portPaths = new lorviDex.paths.PortPaths();
        this.model = new lorviDex.sources.SourceMenu(this, portPaths);
        this.services.register(new lorviDex.cue.CueModeSetup(this));
        this.setupRouting();
        lorviDex.channels.ChannelLinkManager linkManager = new lorviDex.channels.ChannelLinkManager(this, new lorviDex.paths.PortPaths());
        this.services.register(linkManager);
        // The listener is built with this app and not kept in a field.
        new lorviDex.qumixer.RoutingListener(this);
    }

    @Override
    public final void afterLoad(lorviDex.session.Context ctx)
    {
        // The base afterLoad runs first; the link manager is then read from services, so start
        // must have registered it before this runs.
        super.afterLoad(ctx);
        lorviDex.channels.ChannelLinkManager linkManager = (
                this.services.get(lorviDex.channels.ChannelLinkManager.class));
        linkManager.model.notifier.listeners().add(linkManager);
    }

    @Override
    public final NodeSource createNodeSource(lorviDex.context.ChannelContext ctx)
    {
        return new lorviDex.tracks2.TrackPipelineFactory(this, ctx);
    }

    @Override
    public final lorviDex.lazy.LazyValue createStripValue(lorviDex.strips.ChannelStrip strip, int index)
    {
        return new lorviDex.automation.ModulatedValueView(strip, this);
    }

    @Override
    public final lorviDex.options.OptionSource optionSource()
    {
        return this.model;
    }

    @Override
    public final lorviDex.scenes.SceneStore createPersistence()
    {
        return new lorviDex.scenebank.SceneBank(this, new lorviDex.paths.PortPaths());
    }

    @Override
    public final lorviDex.routing.RoutingSpec createRoutingSpec()
    {
        return new lorviDex.dynamics6.CompressorPlugin(this);
    }

    @Override
    public final MuteGroup[] createMuteGroups(lorviDex.session.Context ctx)
    {
        // Makes six groups, indexes 0 to 5, each with an on switch that starts off and a name
        // limited by a length converter of 64.
        int MAX_BANKS = 6;
        new lorviDex.paths.PortPaths();
        MuteGroup[] groups = new MuteGroup[MAX_BANKS];
        lorviDex.options.LengthOption nameConverter = new lorviDex.options.LengthOption(64);

        for (int index = 0; index < groups.length; ++index)
        {
            lorviDex.param.Parameter on = this.factory.create(lorviDex.paths.PortPaths.getMuteMasterOnPath(index), false);
            this.registry.register(on);
            lorviDex.param.Parameter name = this.factory.create(lorviDex.paths.PortPaths.getMuteMasterNamePath(index), "", nameConverter);
            this.registry.register(name);
            groups[index] = new MuteGroup(on, name, index);
        }

        return groups;
    }

    @Override
    public final Pair<List<MicSettings>, List<IntPair>> createMicInputs()
    {
        // The ranges list holds the local pair and then the extra pair, and the settings list
        // follows the same order: local entries first, then extra ones.
        List<IntPair> ranges = new ArrayList<>();
        lorviDex.paths.PortPaths portPaths = new lorviDex.paths.PortPaths();
        IntPair localInputs = new IntPair(320, 16);
        IntPair extraInputs = new IntPair(384, 16);
        ranges.add(localInputs);
        ranges.add(extraInputs);
        ArrayList settings = new ArrayList();

        // Runs as many times as the pair's first value; local paths come from static PortPaths
        // methods, while the extra inputs below use the portPaths instance.
        for (int index = 0; index < localInputs.first; ++index)
        {
            // Every input gets a gain that starts at 0 with the preamp gain converter and a
            // phantom switch that starts off.
            lorviDex.param.Parameter gain = this.factory.create(lorviDex.paths.PortPaths.getInputGainPath(index), 0f, this.routing.preampGain);
            this.registry.register(gain);
            lorviDex.param.Parameter phantom = this.factory.create(lorviDex.paths.PortPaths.getInput48VPath(index), false);
            this.registry.register(phantom);
            settings.add(new MicSettings(gain, phantom));
        }

        for (int index = 0; index < extraInputs.first; ++index)
        {
            lorviDex.param.Parameter gain = this.factory.create(portPaths.getDanteInputGainPath(index), 0f, this.routing.preampGain);
            this.registry.register(gain);
            lorviDex.param.Parameter phantom = this.factory.create(portPaths.getDanteInput48VPath(index), false);
            this.registry.register(phantom);
            settings.add(new MicSettings(gain, phantom));
        }

        return new Pair<>(settings, ranges);
    }

    @Override
    public final lorviDex.analysis.Analyzer createAnalyzer()
    {
        return new lorviDex.meter3.MeterSource(this);
    }

    @Override
    public final lorviDex.extension.Extension createExtension()
    {
        return null;
    }

    @Override
    public final int getLatency()
    {
        return 0;
    }

    @Override
    public final MixerBase createMixer()
    {
        // Reads the dante control from the device, with false as the default, and passes it to the
        // mixer.
        boolean dante = this.device.controls.getBoolean("dante", false);
        return new lorviDex.yamaha2.YamahaDmMixer(dante);
    }
}
