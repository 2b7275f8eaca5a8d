/*
 * Creates a channel group holding mute and DCA parameters for a channel. createGroups creates both
 * parameters under the channel's output name with default 0, registers them and stores them on a
 * new group. It initializes the group only after both are set.
 */
package lorviDex.channel19;

import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;

public final class GroupSection extends ControlBase<ChannelGroup, AbstractChannel<?>>
{
    public GroupSection(AbstractChannel<?> channel)
    {
        super(channel);
    }

    public final ChannelGroup createGroups()
    {
        ChannelGroup instance = new ChannelGroup(host);

        Parameter<Integer> grpMute = params.create(
            channel.outputName + "/grp/mute", 0);
        registry.register(grpMute);
        instance.mute = grpMute;

        Parameter<Integer> grpDca = params.create(
            channel.outputName + "/grp/dca", 0);
        registry.register(grpDca);
        instance.dca = grpDca;

        instance.initialize();
        return instance;
    }
}
