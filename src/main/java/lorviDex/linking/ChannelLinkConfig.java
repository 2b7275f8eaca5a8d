/*
 * Creates the link setting for a pair of channels. Buses (mode id 4) use /config/buslink/ and
 * start linked only for number 0; other channels use /config/chlink/ and start unlinked.
 */
package lorviDex.linking;

import lorviDex.channels4.ChannelStrip;
import lorviDex.dynamics2.LinkDevice;
import lorviDex.param.Parameter;
import lorviDex.format.Format;

public final class ChannelLinkConfig extends LinkDevice {

   public ChannelLinkConfig(ChannelStrip channelStrip) {
      super(channelStrip);
      String path = "/config/";
      boolean selected = false;
      if(channelStrip.mode.id == 4) {
         path = path.concat("buslink/");
         if(channelStrip.number == 0) {
            selected = true;
         }
      } else {
         path = path.concat("chlink/");
      }
      // Pairs share an index: numbers 4 and 5 both give 4 / 2 + 1 = 3.
      Parameter<Boolean> p = channelStrip.model.params.create(path + Format.format(channelStrip.number / 2 + 1, 0, 2), selected);
      channelStrip.controls.register(p);
      setActive(p);
   }
}
