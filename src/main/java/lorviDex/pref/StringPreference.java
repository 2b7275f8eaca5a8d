/*
 * A String setting read from and written back to a JSON store under its key, starting from the
 * given default.
 */
package lorviDex.pref;

import lorviDex.config.JsonObject;

public final class StringPreference extends PreferenceValue {
   public StringPreference(String key, JsonObject store, String defaultValue) {
      super(defaultValue, key, store);
      this.storeValue(store.get(key, defaultValue, String.class), this);
   }

   private void storeValue(String value, Object source) {
      super.setValue(value, source);
      // Skipped when the source is this preference, so only changes from elsewhere reach the
      // store.
      if(source != this) {
         this.store.put(this.key, value);
      }

   }

   @Override
   public final void setValue(Object value, Object source) {
      String stringValue = (String)value;
      this.storeValue(stringValue, source);
   }
}
