/*
 * Binds to one signal-generator slot of the data source, picked by index. It exposes the slot's on
 * switch as a boolean, or its level or its first generator's frequency as a float, chosen by
 * signal. createNode offers slot numbers under "idx" and the three signals under "val", the same
 * keys the config uses.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.FloatBinding;
import lorviDex.binding2.NullBinding;
import lorviDex.config.JsonObject;
import lorviDex.console.Slot;
import lorviDex.param.Parameter;
import lorviDex.param.ParamNode;

public final class SigGenParam extends SettingBase {
   private
   int index;
   private
   String signal = "on";
   public SigGenParam(final Context context) {
      super("sigGen", context);
   }
   @Override
   public final String getLabel() {
      // Shown one-based, so index 0 reads "SigGen 1".
      return "SigGen " + (index + 1);
   }
   @Override
   public final ParamNode createNode() {
      final ParamNode m = ParamNode.empty();
      final ParamNode n = ParamNode.of("Sig Gen");
      n.tag = "idx";
      final Slot[] slots = super.host.getDataSource().getSlots();
      for (int j = 0; j < slots.length; j++) {
         // The menu shows 1-based numbers but stores the zero-based position.
         final ParamNode l = ParamNode.of(String.valueOf(j + 1)).setData(j);
         l.filter = 0;
         n.add(l);
      }
      m.add(n);
      final ParamNode p = ParamNode.of("Value");
      p.tag = "val";
      final ParamNode l = ParamNode.of("Freq");
      l.data = "freq";
      l.filter = 2;
      p.add(l);
      final ParamNode q = ParamNode.of("Level");
      q.data = "lvl";
      q.filter = 2;
      p.add(q);
      final ParamNode r = ParamNode.of("On");
      r.data = "on";
      r.filter = 1;
      p.add(r);
      m.add(p);
      return m;
   }
   @Override
   public final void activate() {
      final Slot[] slots = super.host.getDataSource().getSlots();
      // An out-of-range index installs the null binding and skips super.activate.
      if (index < 0 || index >= slots.length)
         super.binding = NullBinding.INSTANCE;
      else {
         final Slot slot = slots[index];
         // An unrecognised signal matches no branch, keeps the current binding and still calls
         // super.activate.
         if ("on".equals(signal)) {
            final Parameter parameter = slot.getOn();
            // A missing parameter returns before super.activate, leaving the setting inactive.
            if (parameter == null) {
               super.binding = NullBinding.INSTANCE;
               return;
            }
            final BooleanBinding binding = new BooleanBinding(this);
            binding.bind(parameter);
            super.binding = binding;
         }
         if ("lvl".equals(signal)) {
            final Parameter parameter = slot.getLevel();
            if (parameter == null) {
               super.binding = NullBinding.INSTANCE;
               return;
            }
            final FloatBinding binding = new FloatBinding(this);
            binding.bind(parameter);
            super.binding = binding;
         }
         if ("freq".equals(signal)) {
            // Frequency always comes from the slot's first generator.
            final Parameter parameter = slot.getGenerators()[0].getFrequency();
            if (parameter == null) {
               super.binding = NullBinding.INSTANCE;
               return;
            }
            final FloatBinding binding = new FloatBinding(this);
            binding.bind(parameter);
            super.binding = binding;
         }
         super.activate();
      }
   }
   @Override
   public final void readConfig(final JsonObject data) {
      data.putInt("idx", index);
      data.putString("val", signal);
      return;
   }
   @Override
   public final void writeConfig(final JsonObject data) {
      // Missing keys select the first slot and the "on" signal.
      index = data.getInt("idx", 0);
      signal = data.getString("val", "on");
      return;
   }
}
