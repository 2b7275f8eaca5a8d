/*
 * Builds a ChannelGroup that holds one boolean switch per DCA and one per mute group. Each switch
 * starts off, is registered, and is wrapped in a GroupMask named under the text prefix. The DCA
 * switches are made first and the mute switches second. initialize runs only after both switch
 * arrays and both masks are set.
 */
package lorviDex.dynamics3;

import lorviDex.param.Parameter;
import lorviDex.wrap.GroupMask;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.mixer12.MixerController;
import lorviDex.hc.TextIds;
import lorviDex.pipeline.StageBuilder;

public final class DcaGroupFactory extends ControlBase<ChannelGroup, StageBuilder<?>>
{

  private final TextIds textIds;

  public DcaGroupFactory(MixerController io, TextIds textIds)
  {
    super(io);
    this.textIds = textIds;
  }

  public final ChannelGroup buildGroups()
  {
    ChannelGroup channelGroup = new ChannelGroup(host);

    Parameter<Boolean>[] dca = new Parameter[host.mixer.dca.width];
    for(int i = 0; i < dca.length; i++){
      dca[i] = host.factory.create(textIds.getPrefix() + '/' + textIds.getItemId(i), false);
      registry.register(dca[i]);
    }
    channelGroup.setDcaSwitches(dca);
    channelGroup.dca = new GroupMask(dca, textIds.getPrefix() + '/' + "grp/"
        + "dca");
    Parameter<Boolean>[] mute = new Parameter[host.muteGroups.length];
    for(int i = 0; i < mute.length; i++){
      // Mute item ids carry on after the DCA ids. With 8 DCAs, mute switch 0 asks for
      // getItemId(8), so the two kinds never share an id.
      mute[i] =
          host.factory.create(textIds.getPrefix() + '/' + textIds.getItemId(i + dca.length), false);
      registry.register(mute[i]);
    }
    channelGroup.setMuteSwitches(mute);
    channelGroup.mute = new GroupMask(mute, textIds.getPrefix() + '/' + "grp/"
        + "mute");
    channelGroup.initialize();
    return channelGroup;
  }

}
