/*
 * Always supplies the one MicSettings built at construction from the strip's preamp gain, or null
 * when there is no preamp. The listener hooks have nothing to do.
 */
package lorviDex.lazy;

import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;

public final class FixedValue extends LazyValue {
   private final MicSettings value;

   public FixedValue(ChannelStrip strip) {
      if(strip.hasPreamp()) {
         this.value = new MicSettings(strip.preamp.gain, null);
      } else {
         this.value = null;
      }

   }

   @Override
   protected final MicSettings createValue() {
      return this.value;
   }

   @Override
   protected final void onFirstListener() {
   }

   @Override
   protected final void onNoListeners() {
   }
}
