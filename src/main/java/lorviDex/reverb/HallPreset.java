/*
 * Reverb page that adds reflection controls to the base layout: diffusion on slot 6, size from 1
 * to 10 in 0.5 steps on slot 7, and reference detail on slot 9. groupParams puts these in a
 * Reflections group ahead of the inherited groups.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.model.Group;
import lorviDex.param.Parameter;

import java.util.List;

public class HallPreset extends ReverbPresetBase {

   private Parameter<Float> diffusionParam;
   private Parameter<Float> sizeParam;
   private Parameter<Float> refDetailParam;

   public HallPreset(FxBlock block) {
      super(block);
   }

   @Override
   public void reset() {
      super.reset();
      diffusionParam = slot.slots[6].create(new DiffusionParam("Diffusion"));
      addParam("diff", diffusionParam);
      sizeParam = slot.slots[7].create("Size", 1, 10, 0.5f, false, "", 1, 0);
      addParam("size", sizeParam);
      refDetailParam = slot.slots[9].create(new DiffusionParam("Ref Detail"));
      addParam("refDetail", refDetailParam);
   }

   @Override
   public List<Group<Parameter<Float>>> groupParams() {
      List list;
      (list = super.groupParams()).add(0, new Group("Reflections").add(diffusionParam).add(sizeParam).add(null).add(refDetailParam));
      return list;
   }

   @Override
   public String getName3() {
      return "SMR Hall";
   }
}
