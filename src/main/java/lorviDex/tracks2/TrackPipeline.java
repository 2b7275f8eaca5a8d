/*
 * Builds the sections of one channel strip, one create hook per section, for the StageBuilder base
 * to call. Most hooks ask the shared GateIndex whether a numbered feature is enabled for the
 * target channel. If it is, they return what a dedicated builder produces; otherwise they return
 * null to leave the section out. createInput and createLayer always return null. The paths object
 * made from the supplied factory gives per-channel ids, such as the mix channel id in the cue
 * switch name.
 */
package lorviDex.tracks2;

import lorviDex.band.BandGroup;
import lorviDex.channel15.ChannelHeaderBuilder;
import lorviDex.channel15.ChannelLinkBuilder;
import lorviDex.channel15.TrackStripBuilder;
import lorviDex.channel15.CompressorBuilder;
import lorviDex.channel15.DelayBuilder;
import lorviDex.channel15.EqBuilder;
import lorviDex.channel15.GateBuilder;
import lorviDex.channel15.GeqBuilder;
import lorviDex.channel15.InputSectionBuilder;
import lorviDex.channel15.MuteBuilder;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.menu.ModelNode;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.params.ParameterFactory;
import lorviDex.gating.GateIndex;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.param.Parameter;
import lorviDex.paths.ChannelPaths;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.relations.RelationFactory;
import lorviDex.strips.RouteTarget;
import lorviDex.util.Registry;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.send2.ChannelStripBuilder;

public class TrackPipeline extends StageBuilder<AbstractMixerApp<?>> {
    /**
     * Assigned together with features, so both fields refer to the same index.
     */
    public final GateIndex registry;

    public final ChannelPaths factory;

    /** The same as {@link #registry}: which features each channel type has. */
    public final GateIndex features;

    /** The strip being built; the same as {@link #result}. */
    public lorviDex.strips.ChannelStrip strip;

    public TrackPipeline(ChainBuilder<AbstractMixerApp<?>> chain, Channel focus, GateIndex nodeGating, Registry.Factory<ChannelPaths, StageBuilder<?>> codeFactory) {
        super(chain, focus);
        registry = features = nodeGating;
        // Runs after the index is stored, so the factory already sees it if it reads from this
        // pipeline.
        factory = codeFactory.get(this);
    }

    @Override
    public lorviDex.strips.ChannelStrip createInitialState() {
        // Keeps the base result in strip so later hooks and builders can reach it.
        return strip = super.createInitialState();
    }

    @Override
    public final RouteTarget createConfig() {
        RouteTarget builder = super.createConfig();
        builder.selected = target.stereo;
        return builder;
    }

    @Override
    public SwitchDevice createExtra() {
        // Feature 13 wins over feature 8: a channel with both gets only the channel link, and one
        // with neither gets no extra section.
        if (registry.isEnabled(target, 13)) {
            return new ChannelLinkBuilder(this).buildChannelLink();
        } else if (registry.isEnabled(target, 8)) {
            return new RelationFactory(this).create();
        } else
            return null;
    }

    @Override
    public final Parameter<Boolean> createEnabledGate() {
        if (registry.isEnabled(target, 9)) {
            // Volatile on-switch parameter for this channel's cue.
            ParameterFactory param = node.params;
            // Example: a mix channel id of 3 yields "Volatile/Cue/3/On", starting false and
            // registered with timer.
            Parameter<Boolean> enabledGate = param.create("Volatile/Cue/" + factory.getMixChannelId(0) + "/On", false);
            timer.register(enabledGate);
            return enabledGate;
        }
        return null;
    }

    @Override
    public final ControlGroup createBody() {
        String channelName = target.name + " " + label;
        if (target.id == 1) {
            // Paired channels get an L/R suffix, numbered when there are several pairs
            String numStr = (count % 2 == 0) ? " L" : " R";
            if (target.width > 1) {
                numStr = ((count / 2) + 1) + numStr;
            }
            channelName = target.name + numStr;
        }
        return new ChannelHeaderBuilder(this, channelName).buildHeader();
    }

    /**
     * Feature numbers here and below: 4 input section, 0 ducker, 1 compressor, 5 EQ built with 4,
     * 6 GeqBuilder, 3 delay, 2 mute.
     */
    @Override
    public final DynamicsDevice createRaw() {
        if (registry.isEnabled(target, 4)) {
            return new InputSectionBuilder(this).build();
        }
        return null;
    }

    @Override
    public final ChannelStripBuilder<?> createHeader() {
        return new TrackStripBuilder(this);
    }

    @Override
    public Control createInput() {
        return null;
    }

    @Override
    public ModelNode createRawGate() {
        if (registry.isEnabled(target, 0)) {
            return new GateBuilder(this).buildDucker();
        }
        return null;
    }

    @Override
    public final Control createLayer() {
        return null;
    }

    @Override
    public final ModelNode createRawDyn() {
        if (registry.isEnabled(target, 1)) {
            return new CompressorBuilder(this).buildCompressor();
        }
        return null;
    }

    @Override
    public BandGroup createLayout() {
        if (registry.isEnabled(target, 5)) {
            return new EqBuilder(this, 4).build();
        }
        return null;
    }

    @Override
    public final BandShape createCondition() {
        if (registry.isEnabled(target, 6)) {
            return new GeqBuilder(this).buildGeq();
        }
        return null;
    }

    @Override
    public final LevelPanBase createDelay() {
        if (registry.isEnabled(target, 3)) {
            return new DelayBuilder(this).buildDelay();
        }
        return null;
    }

    @Override
    public final ChannelGroup createGroups() {
        if (registry.isEnabled(target, 2)) {
            return new MuteBuilder(this).buildMute();
        }
        return null;
    }
}
