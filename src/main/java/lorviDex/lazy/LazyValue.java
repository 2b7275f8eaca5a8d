/*
 * Base for observable MicSettings values that createValue builds on demand. Subclasses are told
 * when observation starts and stops. When a parameter this object listens to changes, the value is
 * rebuilt and published with this object as the source.
 */
package lorviDex.lazy;

import lorviDex.channel6.MicSettings;
import lorviDex.observable.Observables;
import lorviDex.param.ParameterListener;

public abstract class LazyValue extends Observables implements ParameterListener {
   protected abstract MicSettings createValue();

   protected abstract void onFirstListener();

   protected abstract void onNoListeners();

   public LazyValue() {
      super((Object)null);
   }

   // Reuses the stored value only while someone listens; otherwise it is created anew
   public final MicSettings resolveValue() {
      // With no listeners, two calls run createValue twice, and the second result replaces the
      // first in currentValue.
      return this.currentValue != null && this.listenerCount() != 0?(MicSettings)super.getValue():(MicSettings)(this.currentValue = this.createValue());
   }

   @Override
   public Object getValue() {
      return this.resolveValue();
   }

   @Override
   public void dataChanged(Object value, Object source) {
      this.setValue(this.createValue(), this);
   }

   @Override
   public final void addListener(ParameterListener listener) {
      super.addListener(listener);
      // A count of exactly 1 right after adding marks the step from unobserved to observed.
      if(this.listenerCount() == 1) {
         this.onFirstListener();
      }

   }

   @Override
   public final void removeListener(ParameterListener listener) {
      super.removeListener(listener);
      // Checked after every removal, so removing an absent listener from an empty list still calls
      // onNoListeners.
      if(this.listeners.isEmpty()) {
         this.onNoListeners();
      }

   }

   @Override
   public final void removeAllListeners() {
      super.removeAllListeners();
      // Calls onNoListeners even when nothing was registered.
      this.onNoListeners();
   }

   public static final class SimpleLazyValue extends LazyValue {
      @Override
      protected final MicSettings createValue() {
         return new MicSettings();
      }

      @Override
      protected final void onFirstListener() {
      }

      @Override
      protected final void onNoListeners() {
      }

      @Override
      public final Object getValue() {
         return super.resolveValue();
      }
   }

   public @interface Tag {
   }
}
