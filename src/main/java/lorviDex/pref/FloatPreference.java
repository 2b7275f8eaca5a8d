/*
 * A float setting kept in a JSON store under its key. Construction starts from the stored value or
 * the given default.
 */
package lorviDex.pref;

import lorviDex.config.JsonObject;

public final class FloatPreference extends PreferenceValue {
   public FloatPreference(String key, JsonObject store, float defaultValue) {
      super(Float.valueOf(defaultValue), key, store);
      this.storeValue(store.get(key, Float.valueOf(defaultValue), Float.class), this);
   }

   private void storeValue(Float value, Object source) {
      super.setValue(value, source);
      // Writes only when the source is not this preference, which skips the write-back during
      // construction.
      if(source != this) {
         this.store.put(this.key, value.floatValue());
      }

   }

   @Override
   public final void setValue(Object value, Object source) {
      Float floatValue = (Float)value;
      this.storeValue(floatValue, source);
   }
}
