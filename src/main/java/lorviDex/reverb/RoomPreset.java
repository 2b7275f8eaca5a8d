/*
 * Hall preset with the same parameters and grouping, reported under the SMR Room name.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;

public final class RoomPreset extends HallPreset {

   public RoomPreset(FxBlock block) {
      super(block);
   }

   @Override
   public final String getName3() {
      return "SMR Room";
   }
}
