/*
 * Builds a pre or post insert effect for a channel module, choosing by postInsert, which must be
 * set before build. It creates a string insert selection and an on flag under ".preins" or
 * ".postins". It binds the selection through a choice binding over the stored names and registers
 * both parameters with the timer.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.ParamIds;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;

public final class InsertBuilder extends ControlBase<InsertEffect, ChannelModule> {
   public boolean postInsert;
   /**
    * The 17 stored names, "NONE" and then FX1 to FX16, line up by position with the 17 choices
    * that createInsertConverter builds.
    */
   private static final String[] fxNames = new String[]{
      "NONE",
      "FX1",
      "FX2",
      "FX3",
      "FX4",
      "FX5",
      "FX6",
      "FX7",
      "FX8",
      "FX9",
      "FX10",
      "FX11",
      "FX12",
      "FX13",
      "FX14",
      "FX15",
      "FX16"
   };

   public InsertBuilder(ChannelModule module) {
      super(module);
   }

   public final InsertEffect build() {
      String basePath = context.pathBuilder.basePath();
      InsertEffect effect;
      String effectPath;
      if (this.postInsert) {
         effect = new InsertEffect(this.dataSource);
         effect.asItem().label = "Post insert";
         effectPath = basePath + ".postins";
      } else {
         effect = new InsertEffect(this.dataSource);
         // Only the pre insert gets a key; the post insert gets only a label.
         effect.asItem().key = ParamIds.Inserts.pre.key;
         effect.asItem().label = "Pre insert";
         effectPath = basePath + ".preins";
      }

      Parameter<String> insertParam = this.factory.create(effectPath + ".ins", "NONE");
      this.timer.register(insertParam);
      effect.setSource(new ChoiceBinding(insertParam, fxNames, InsertBuilder::createInsertConverter));
      Parameter<Boolean> onParam = this.factory.create(effectPath + ".on", false);
      effect.setEnabled(onParam);
      this.timer.register(onParam);
      return effect;
   }

   /**
    * Index 0 is "None" with both numbers 0, and each index i from 1 to 16 is "FX " + i with both
    * numbers i; for example i = 3 gives "FX 3", 3, 3.
    */
   static Context createInsertConverter() {
      Choice[] choices = new Choice[17];
      choices[0] = new Choice("None", 0, 0);

      for (int i = 1; i <= 16; i++) {
         choices[i] = new Choice("FX " + i, i, i);
      }

      return new ChoiceParam("Insert", choices);
   }
}
