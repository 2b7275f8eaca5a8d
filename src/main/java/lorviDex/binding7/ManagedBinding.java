/*
 * Base for observable values that stay registered with their ViewRegistry only while someone
 * listens. Adding the first listener registers the binding and calls update so the value is
 * current. Removing the last listener, or a reset, unregisters it again. Subclasses supply update
 * to recompute the value from the host.
 */
package lorviDex.binding7;

import lorviDex.bind.Bound;
import lorviDex.param.ParameterListener;
import lorviDex.windows.ViewRegistry;
import lorviDex.session.Observable;
import lorviDex.observable.Observables;

public abstract class ManagedBinding<T extends Object> extends Observables<T> implements Observable {

   @Bound protected final ViewRegistry host;

   public ManagedBinding(ViewRegistry host, T data) {
      super(data);
      this.host = host;
   }

   @Override public final void onAdded(ParameterListener<T> listener) {
      super.onAdded(listener);

      // the first listener attaches this binding to the host
      if (listeners.size() == 1) {
         ManagedBinding<T> bh = this;
         host.register(bh);
         bh.update();
      }
   }

   @Override public final void onRemoved(ParameterListener<T> listener) {
      super.onRemoved(listener);

      if (listeners.isEmpty()) notifyHost();
   }

   @Override public final void onReset() {
      super.onReset();
      // A reset unregisters the binding even if listeners remain.
      notifyHost();
   }

   private void notifyHost() {
      host.unregister(this);
   }

   protected abstract void update();

}
