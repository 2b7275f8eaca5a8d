/*
 * Binds the highlighted flag of one soft key as a boolean, chosen by index among the keys of the
 * data source's SoftKeys module; the menu lists those keys by their labels.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.config.JsonObject;
import lorviDex.monitor.SoftKeys.SoftKey;
import lorviDex.param.Parameter;
import lorviDex.monitor.SoftKeys;
import lorviDex.param.ParamNode;

public final class SoftKeyParam extends SettingBase {
   public int index;
   private SoftKey softKey;
   public SoftKeyParam(final Context context) {
      super("softKeys", context);
   }
   @Override
   public final void onRelease() {
      // Each release moves index on by one, which takes effect at the next activate.
      ++index;
   }
   @Override
   public final String getLabel() {
      // Until activate resolves a key, the label falls back to the one-based index.
      if (softKey == null)
         return "Soft Key " + (index + 1);
      else
         return softKey.getLabel().get();
   }
   @Override
   public final void activate() {
      final SoftKeys softKeys = super.host.getDataSource().modules.find(SoftKeys.class);
      // Without the module or a valid index, activate returns without binding or calling
      // super.activate.
      if (softKeys == null)
         return;
      if (index < 0 || index >= softKeys.keys.length)
         return;
      softKey = softKeys.keys[index];
      final Parameter parameter = softKey.getHighlighted();
      final BoundParam binding = new BooleanBinding(this);
      super.binding = binding;
      binding.bind(parameter);
      super.activate();
      return;
   }
   @Override
   public final void reset() {
      super.reset();
      softKey = null;
      return;
   }
   @Override
   public final ParamNode createNode() {
      final ParamNode m = ParamNode.empty();
      final ParamNode n = ParamNode.of("Soft Key");
      n.tag = "sfk";
      m.add(n);
      final SoftKeys softKeys = super.host.getDataSource().modules.find(SoftKeys.class);
      if (softKeys == null)
         return m;
      for (int j = 0; j < softKeys.keys.length; j++) {
         // Keys are listed by their own labels, with the zero-based position as data.
         final ParamNode l = ParamNode.of(softKeys.keys[j].label.get()).setData(j);
         l.filter = 1;
         n.add(l);
      }
      return m;
   }
   @Override
   public final void readConfig(final JsonObject data) {
      data.putInt("sfk", index);
      return;
   }
   @Override
   public final void writeConfig(final JsonObject data) {
      // A missing key keeps the current index.
      index = data.getInt("sfk", index);
      return;
   }
}
