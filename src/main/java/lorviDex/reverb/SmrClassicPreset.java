/*
 * Hall preset that adds a shape control on slot 8 and puts it in the empty third position of the
 * Reflections group.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.model.Group;
import lorviDex.param.Parameter;

import java.util.List;

public final class SmrClassicPreset extends HallPreset {

   private Parameter<Float> shapeParam;

   public SmrClassicPreset(FxBlock block) {
      super(block);
   }

   @Override
   public final void reset() {
      super.reset();
      // Slot 8 is the one left unbound by both the hall slots (6, 7 and 9) and the base slots (0
      // to 5 and 10 to 23).
      shapeParam = slot.slots[8].createNamed("Shape");
      addParam("shape", shapeParam);
   }

   @Override
   public final List<Group<Parameter<Float>>> groupParams() {
      List list;
      // the shape takes the third place of the reflections group
      ((Group)(list = super.groupParams()).get(0)).items.set(2, shapeParam);
      return list;
   }

   @Override
   public final String getName3() {
      return "SMR Classic";
   }
}
