/*
 * Reverb page that takes the base layout, adds a decay delay control on slot 8 running from 0 to
 * 40 ms in 0.5 steps, and narrows the decay range to 400 through 4500. The decay delay gets its
 * own Decay group, placed ahead of the inherited groups.
 */
package lorviDex.reverb;

import lorviDex.convert.Context;
import lorviDex.fx2.FxBlock;
import lorviDex.model.Group;
import lorviDex.param.Parameter;
import lorviDex.params.LogRangeParam;

import java.util.List;

public class Emt250Preset extends ReverbPresetBase {

   private Parameter<Float> decayDelayParam;

   public Emt250Preset(FxBlock block) {
      super(block);
   }

   @Override
   public final void reset() {
      super.reset();
      decayDelayParam = slot.slots[8].create("Decay Delay", 0, 40, 0.5f, false, " ms", 0, 0);
      addParam("decayDelay", decayDelayParam);
   }

   @Override
   public final List<Group<Parameter<Float>>> groupParams() {
      List list;
      (list = super.groupParams()).add(0, new Group("Decay").add(decayDelayParam));
      return list;
   }

   @Override
   protected final Context createDecayParam() {
      return new LogRangeParam(400, 4500, "Decay");
   }

   @Override
   public String getName3() {
      return "SMR EMT 250";
   }
}
