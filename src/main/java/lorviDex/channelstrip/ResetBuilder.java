/*
 * Builds a channel group for a module with dca and mute both set to the constant 0, and
 * initializes it only after both are assigned.
 */
package lorviDex.channelstrip;

import lorviDex.core.Constants;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.channelmodule.ChannelModule;

public final class ResetBuilder extends ControlBase<ChannelGroup, ChannelModule> {
   public ResetBuilder(ChannelModule module) {
      super(module);
   }

   public final ChannelGroup build() {
      ChannelGroup group = new ChannelGroup(this.dataSource);
      group.dca = Constants.constant(0);
      group.mute = Constants.constant(0);
      group.initialize();
      return group;
   }
}
