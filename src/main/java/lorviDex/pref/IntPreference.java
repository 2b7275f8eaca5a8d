/*
 * An int setting stored in a JSON store under its key, defaulting to 0. getContext can optionally
 * supply a converter.
 */
package lorviDex.pref;

import lorviDex.convert.Context;
import lorviDex.config.JsonObject;

public final class IntPreference extends PreferenceValue {
   /**
    * Stays null with the two-argument constructor, so getContext returns null in that case.
    */
   private Context converter;

   public IntPreference(String key, JsonObject store) {
      super(Integer.valueOf(0), key, store);
      this.storeValue(store.get(key, Integer.valueOf(0), Integer.class), this);
   }

   public IntPreference(String key, JsonObject store, Context converter) {
      this(key, store);
      this.converter = converter;
   }

   @Override
   public final Context getContext() {
      return this.converter;
   }

   private void storeValue(Integer value, Object source) {
      super.setValue(value, source);
      // Changes made by other sources are persisted as plain ints. The initial load, sourced from
      // this preference, is not written back.
      if(source != this) {
         this.putInt(this.key, value);
      }

   }

   private void putInt(String key, Integer value) {
      this.store.put(key, value.intValue());
   }

   @Override
   public final void setValue(Object value, Object source) {
      Integer intValue = (Integer)value;
      this.storeValue(intValue, source);
   }
}
