/*
 * Picks the strip class for a channel by comparing it against the layout's fixed entries by
 * reference, so only those exact instances match. A channel that is equal in content but a
 * different object gets null, as does any channel outside the seven listed entries.
 */
package lorviDex.channels4;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.model.MixerModel;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;

public final class ChannelStripFactory extends ChainBuilder<MixerModel<?>> {

   public ChannelStripFactory(MixerModel model, ChannelContext context) {
      super(model, context);
   }

   @Override
   public StageBuilder<MixerModel<?>> createBuilder(Channel channel) {
      if(channel == source.layout.input) {
         return new ChannelStrip(this, channel);
      } else if(channel == source.layout.aux) {
         return new AuxChannel(this, channel);
      } else if(channel == source.layout.fxReturn) {
         return new FxChannel(this, channel);
      } else if(channel == source.layout.mix) {
         return new BusChannel(this, channel);
      } else if(channel == source.layout.fxSend) {
         return new FxSendChannel(this, channel);
      } else if(channel == source.layout.main) {
         return new LeftRightChannel(this, channel);
      } else if(channel == source.layout.dca) {
         return new DcaChannel(this, channel);
      } else {
         return null;
      }
   }
}
