/*
 * Ties the enabled flag of a MicSettings gain context to the phantom-state parameter of the same
 * settings. bindValue makes the settings the current value and subscribes to the phantom state
 * only when this value already has listeners. It then applies the present state at once.
 * onNoListeners removes the subscription through unbindValue.
 */
package lorviDex.lazy;

import lorviDex.channel6.MicSettings;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.toggle.SwitchableContext;

public abstract class BooleanBinding extends LazyValue {
   private final BooleanBinding.ToggleListener listener = new ToggleListener();

   @Override
   public void onNoListeners() {
      this.unbindValue();
   }

   protected final MicSettings bindValue(MicSettings settings) {
      this.currentValue = settings;
      Parameter phantomState;
      if((phantomState = settings.getPhantomState()) != null) {
         // Subscribing only while observed pairs with onNoListeners, where the subscription is
         // removed.
         if(this.listenerCount() > 0) {
            phantomState.addListener(this.listener);
         }

         this.listener.applyToggle((Boolean)phantomState.getValue());
      }

      return settings;
   }

   protected final void unbindValue() {
      // currentValue itself is left in place after unsubscribing.
      if(this.currentValue != null) {
         Parameter phantomState;
         if((phantomState = ((MicSettings)this.currentValue).getPhantomState()) != null) {
            phantomState.removeListener(this.listener);
         }

      }
   }

   final class ToggleListener implements ParameterListener {
      public final void applyToggle(Boolean enabled) {
         MicSettings settings;
         // The settings come from resolveValue, which builds fresh ones through createValue when
         // this value has no listeners.
         Parameter gain = (settings = BooleanBinding.this.resolveValue()).gain;
         if(gain.getContext() instanceof SwitchableContext) {
            SwitchableContext context;
            // Only a real change of state sets the context and notifies gain's listeners, with
            // this toggle listener as the source.
            if(enabled.booleanValue() != (context = (SwitchableContext)gain.getContext()).isEnabled()) {
               context.setEnabled(enabled);
               gain.fireChanged((Object)this);
            }

         }
      }

      @Override
      public final void dataChanged(Object value, Object source) {
         Boolean enabled = (Boolean)value;
         this.applyToggle(enabled);
      }
   }
}
