package lorviDex.dynamics;

import lorviDex.channelmodule.ChannelModule;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the dynamics slot of a WING strip that has no side-chain send; like
 * {@link DynamicsProcessor}, it has only the on switch, as the slot's models are not known in this
 * build.
 */
public final class BasicDynamicsProcessor extends DynamicsProcessor {
    public BasicDynamicsProcessor(ChannelModule channelModule, ChannelStrip channelStrip) {
        super(channelModule, channelStrip, null);
    }
}
