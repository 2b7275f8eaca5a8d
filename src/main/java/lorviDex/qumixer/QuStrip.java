package lorviDex.qumixer;

import lorviDex.band.BandGroup;
import lorviDex.blocks.MixOutput;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.ranges.FloatRange;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the strip of a Qu channel. Its name is the channel type's short name and number
 * until the mixer reports one (animation.TrackReader); its fader and on switch are values of the
 * app alone (their scale and the Qu's messages for them are not in this build), and it has no
 * processing and no sends.
 */
public final class QuStrip extends StageBuilder<QuMixer> {
    /** The fader position; the Qu's level scale is not known to this build. */
    private static final Context LEVEL = new FloatRange(0f, 1f, 0.01f, "", "Level", 0f);

    public QuStrip(ChainBuilder<QuMixer> chain, Channel channel) {
        super(chain, channel);
    }

    @Override
    protected ControlGroup createBody() {
        final ControlGroup body = new ControlGroup();
        body.add(new lorviDex.values.ParamConstant<>(Observables.of(""), target.shortName + " " + label));
        return body;
    }

    @Override
    public ChannelStripBuilder<?> createHeader() {
        return new ChannelStripBuilder<QuStrip>(this) {
            @Override
            protected lorviDex.send2.ChannelStrip create() {
                final MixOutput out = new MixOutput();
                out.setFader(Observables.of(0f, LEVEL));
                out.setOn(Observables.of(Boolean.TRUE));
                out.level = Observables.of(0f, LEVEL);
                out.sends = new SendItem[0];
                return out;
            }
        };
    }

    @Override
    protected Parameter<Boolean> createEnabledGate() {
        return null;
    }

    @Override
    public DynamicsDevice createRaw() {
        return null;
    }

    @Override
    public Control createInput() {
        return null;
    }

    @Override
    public Control createLayer() {
        return null;
    }

    @Override
    public BandGroup createLayout() {
        return null;
    }

    @Override
    public BandShape createCondition() {
        return null;
    }

    @Override
    public LevelPanBase createDelay() {
        return null;
    }

    @Override
    public ChannelStrip createInitialState() {
        return new ChannelStrip.Mono();
    }

    @Override
    public ChannelGroup createGroups() {
        return null;
    }
}
