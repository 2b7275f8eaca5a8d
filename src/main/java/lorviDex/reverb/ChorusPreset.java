/*
 * Chorus effect page whose reset registers a frequency control on slot 2 and a depth control on
 * slot 3, reporting the Modulation category.
 */
package lorviDex.reverb;

import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;
import lorviDex.param.Parameter;

public final class ChorusPreset extends EffectPage {

   public ChorusPreset(FxBlock block) {
      super(block);
   }

   @Override
   public final void reset() {
      Parameter frequencyParam = slot.slots[2].createNamed("Frequency");
      // Frequency is keyed by the shared ParamIds constant, while depth uses a plain string key.
      addParam(ParamIds.frequency, frequencyParam);
      addParam("depth", slot.slots[3].createNamed("Depth"));
   }

   @Override
   public final String getName3() {
      return "Symph Chorus";
   }

   @Override
   public final String getCategory() {
      return "Modulation";
   }
}
