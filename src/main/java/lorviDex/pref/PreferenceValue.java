/*
 * Base for observable settings that keep their store and the key used to read and write their
 * value.
 */
package lorviDex.pref;

import lorviDex.observable.Observables;
import lorviDex.config.JsonObject;

public abstract class PreferenceValue<T> extends Observables<T> {
   protected final String key;
   protected JsonObject store;

   protected PreferenceValue(T initialValue, String key, JsonObject store) {
      super(initialValue);
      this.store = store;
      this.key = key;
   }
}
