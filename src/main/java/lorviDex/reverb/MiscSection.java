/*
 * Effect node for an unassigned slot. reset registers no parameters, and the index is taken from
 * the owning rack's slot index.
 */
package lorviDex.reverb;

import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;

public final class MiscSection extends EffectNode {

   private final EffectRack host;

   public MiscSection(EffectRack host) {
      this.host = host;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final String getName3() {
      return "Unassigned";
   }

   @Override
   public final String getCategory() {
      return "Misc";
   }

   @Override
   public final int getIndex() {
      return host.getSlotIndex();
   }
}
