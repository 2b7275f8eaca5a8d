package lorviDex.dynamics;

import lorviDex.bus.Bus;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channelstrip.SendChannel;
import lorviDex.control.Control;
import lorviDex.control.ControlRegistry;
import lorviDex.mixer.MixerRanges;
import lorviDex.param.Parameter;
import lorviDex.params.ParameterFactory;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the dynamics slot of a WING strip (the console's compressor models with their side-chain
 * send); which models the slot offers and which values each model has are not known in this build,
 * so it has only the on switch under basePath + ".dyn.on" and the side-chain send, and puts a
 * dynamics stage with that switch in the strip.
 */
public class DynamicsProcessor extends BaseChannelStrip {
    final Bus state = new Bus();
    /** The stage put in the strip's dynamics place. */
    public final Control stage;

    /**
     * @param send the side-chain send, or null for a slot without one
     */
    public DynamicsProcessor(ChannelModule channelModule, ChannelStrip channelStrip, SendChannel send) {
        super((MixerRanges) channelModule.settings, channelStrip);
        if (send != null) {
            setSend(send);
        }
        String basePath = channelModule.pathBuilder.basePath();
        ControlRegistry controlRegistry = channelModule.timer;
        ParameterFactory parameterFactory = channelModule.session.parameterFactory;
        Parameter<Boolean> enable = parameterFactory.create(basePath + ".dyn.on", false);
        this.setOn(enable);
        controlRegistry.register(enable);
        stage = new Control(state);
        stage.setEnabled(enable);
        route.setDynamics(stage);
    }

    @Override
    public final Bus createState() {
        return state;
    }

    @Override
    public final int getSelectedBand() {
        return 0;
    }

    @Override
    public final boolean isBandSelected(int index) {
        return index == 0;
    }

    @Override
    public final void selectBand(int index) {
    }
}
