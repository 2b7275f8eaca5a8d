package lorviDex.eq;

import lorviDex.channelmodule.ChannelModule;

/**
 * Stand-in: the extra settings section of a WING input channel; which settings it holds and their
 * addresses are not known in this build, so it holds none and only names the channel it belongs to.
 */
public final class ChannelExtras {
    /** The base address of the channel, as its module names it. */
    public final String basePath;

    public ChannelExtras(ChannelModule module) {
        this.basePath = module.pathBuilder.basePath();
    }
}
