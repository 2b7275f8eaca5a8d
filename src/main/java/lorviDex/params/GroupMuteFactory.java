/*
 * Builds a channel group's DCA and mute switches as two arrays of boolean parameters, sized from
 * the source options and the mute-group count. The same arrays feed ExclusiveGroup instances,
 * GroupSwitch wrappers under the context prefix, and the group's setters. initialize runs only
 * after both arrays are installed.
 */
package lorviDex.params;

import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.group.ExclusiveGroup;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;
import lorviDex.wrap.GroupSwitch;

public final class GroupMuteFactory extends ControlBase<ChannelGroup, PhoneConfig> {
    public GroupMuteFactory(PhoneConfig config) {
        super(config);
    }

    public final ChannelGroup create() {
        ChannelGroup group = new ChannelGroup(source);
        // The DCA count is source.options.dca.width. A width of 0 gives an empty array and no
        // parameters.
        Parameter<Boolean>[] dca = new Parameter[source.options.dca.width];
        for (int i = 0; i < dca.length; i++) {
            Parameter<Boolean> p = factory.create(context.params.dcaParam(i), false);
            timer.register(p);
            dca[i] = p;
        }
        group.setDcaSwitches(dca);
        Parameter<Boolean>[] mute = new Parameter[source.muteGroups.length];
        for (int i = 0; i < mute.length; i++) {
            Parameter<Boolean> p = factory.create(context.params.muteParam(i), false);
            timer.register(p);
            mute[i] = p;
        }
        // These ExclusiveGroup objects are constructed over the same arrays the group uses, but
        // the references are not stored here.
        new ExclusiveGroup(dca);
        new ExclusiveGroup(mute);
        // The paths are built from the context prefix. For example, the prefix "/ch/01" gives
        // "/ch/01/grp/dca" and "/ch/01/grp/mute".
        group.dca = new GroupSwitch(dca, context.prefix + "/grp/dca");
        group.mute = new GroupSwitch(mute, context.prefix + "/grp/mute");
        group.setMuteSwitches(mute);
        // This call comes last, after the DCA and mute arrays and wrappers have been set.
        group.initialize();
        return group;
    }
}
