/*
 * Builds a two-band de-esser page on an FxBlock. Each call to reset creates a root node keyed "ch"
 * holding a low and a high SibilanceBand. Each band binds a reduction, a frequency range and a
 * response choice from three consecutive fx slots. A "Link" toggle from slot 6 is then bound under
 * LinkKeys.link.
 */
package lorviDex.deesser;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;
import lorviDex.links.LinkKeys;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics5.EffectPage;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.fx2.FxBlock;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;

public class DeEsserEffect extends EffectPage<FxBlock> {
   public DeEsserEffect(FxBlock fx) {
      super(fx);
   }

   @Override
   public void reset() {
      ModelNode root = new IndexedNode();
      root.asItem().key = "ch";
      // The low band takes slots 0 to 2 and side parameter 0, and the high band takes slots 3 to 5
      // and side parameter 2, so the bands share no slot and slot 6 stays free for the link
      // toggle.
      this.lowBand = new SibilanceBand(this.slot, 0, 0);
      root.addChild(this.lowBand, false);
      this.highBand = new SibilanceBand(this.slot, 3, 2);
      root.addChild(this.highBand, false);
      this.addChild(root, false);
      Parameter<Boolean> link = this.slot.slots[6].createToggle("Link");
      this.bind(LinkKeys.link, link);
   }

   @Override
   public final String getName3() {
      return "De-Esser";
   }

   @Override
   public final String getCategory() {
      return "Dynamics";
   }

   public SibilanceBand lowBand;
   public SibilanceBand highBand;

   public static final class SibilanceBand extends ModelNode {
      /**
       * baseIdx starts a run of three slots: baseIdx for reduction, baseIdx + 1 for the frequency
       * range and baseIdx + 2 for response; sidePeqIdx is read separately through getParamAt.
       */
      public SibilanceBand(FxBlock fx, int baseIdx, int sidePeqIdx) {
         sibilanceFilter = fx.getParamAt(sidePeqIdx);
         Parameter<Float> reduction = (fx.slots[baseIdx]).floatParam("Reduction",
                                                            1.0F, 40.0F, 0.1F, false, "", 1, 0.0F);
         this.bind("reduc", reduction);
         Parameter range = (fx.slots[baseIdx + 1]).rangeParam(
                                 new SibilanceFrequencyRange());
         this.bind(ParamIds.frequency, range);
         Parameter<Integer> response = (fx.slots[baseIdx + 2]).choiceParam("Response");
         this.bind("resp", response);
      }

      public Bus sibilanceFilter;
   }

   /**
    * Fixes the band's frequency range to 3000 to 8000 through the base constructor.
    */
   public static final class SibilanceFrequencyRange extends FrequencyRangeBase {
      SibilanceFrequencyRange() {
         super(3000.0F, 8000.0F);
      }
   }
}
