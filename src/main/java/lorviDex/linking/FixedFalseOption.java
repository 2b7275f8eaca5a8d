/*
 * Strip settings that always report mono, used by bus and main strips.
 */
package lorviDex.linking;

import lorviDex.strips.ChannelStrip;

public final class FixedFalseOption extends ChannelStrip {

   @Override
   public boolean isStereo() {
      return false;
   }
}
