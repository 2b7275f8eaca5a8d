/*
 * A Boolean setting mirrored into a JSON store under its key. Construction loads the stored value,
 * or the default if none is stored.
 */
package lorviDex.pref;

import lorviDex.config.JsonObject;

public final class BooleanPreference extends PreferenceValue {
   public BooleanPreference(String key, JsonObject store, boolean defaultValue) {
      super(Boolean.valueOf(defaultValue), key, store);
      this.storeValue(store.get(key, Boolean.valueOf(defaultValue), Boolean.class), this);
   }

   private void storeValue(Boolean value, Object source) {
      super.setValue(value, source);
      // The constructor passes this as the source, so the loaded value is not written straight
      // back. Any other source also persists the value.
      if(source != this) {
         this.store.put(this.key, value.booleanValue());
      }

   }

   @Override
   public final void setValue(Object value, Object source) {
      Boolean booleanValue = (Boolean)value;
      this.storeValue(booleanValue, source);
   }
}
