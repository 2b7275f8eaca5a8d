/*
 * Base for settings that forward value, text, unit and every apply or step call to one replaceable
 * binding object. The binding starts as, and returns on reset to, NullBinding.INSTANCE, so these
 * calls have a target before a subclass installs a real binding in activate.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.binding2.BindingBase;
import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.binding2.FloatBinding;
import lorviDex.binding2.IntBinding;
import lorviDex.binding2.NullBinding;
import lorviDex.binding2.StringBinding;
import lorviDex.param.Parameter;
import lorviDex.param.BaseParam;

public abstract class SettingBase extends BaseParam {
   /**
    * Subclasses replace this in activate; reset restores the null binding.
    */
   protected BindingBase binding;
   public SettingBase(final String storeKey, final Context context) {
      super(storeKey, context);
      binding = NullBinding.INSTANCE;
   }
   @Override
   public final lorviDex.convert.Context getUnit() {
      return binding.getUnit();
   }
   @Override
   public String getValueText() {
      return binding.getText();
   }
   @Override
   public final String getVarName() {
      return binding.getUnitName();
   }
   @Override
   public String expandTemplate(final String template) {
      final String expanded = super.expandTemplate(template);
      // The binding decorates the text after the superclass has expanded the template.
      return binding.decorate(expanded);
   }
   /**
    * Picks a binding class from the parameter's current runtime value, for example a Float gives a
    * FloatBinding; returns null for any other type or a null value, and does not bind.
    */
   protected BoundParam<?> createBinding(final Parameter<?> parameter) {
      final Object data = parameter.get();
      if (data instanceof Boolean)
         return new BooleanBinding(this);
      if (data instanceof Float)
         return new FloatBinding(this);
      if (data instanceof Integer)
         return new IntBinding(this);
      if (data instanceof String)
         return new StringBinding(this);
      return null;
   }
   @Override
   public void reset() {
      super.reset();
      // The old binding is unbound before it is replaced, so it releases its parameter.
      binding.unbind();
      binding = NullBinding.INSTANCE;
   }
   @Override
   public final float getValue() {
      return binding.getValue();
   }
   @Override
   public final float getNormalized() {
      return binding.getNormalized();
   }
   @Override
   public final boolean isOn() {
      return binding.isOn();
   }
   @Override
   public final void step(final int direction) {
      binding.step(direction);
   }
   @Override
   public final boolean applyRaw(final boolean on, final Object writer) {
      binding.applyBool(on, writer);
      // Always reports false, whatever the binding did.
      return false;
   }
   @Override
   public final void applyFloat(final float value, final Object writer) {
      binding.applyFloat(value, writer);
   }
   @Override
   public final void applyNormalized(final float value, final Object writer) {
      binding.applyNormalized(value, writer);
   }
}
