/*
 * Presents one of three parameters as a single value. If condition holds, the value comes from
 * trueSource. Otherwise, if alternateCondition holds, it comes from alternateSource; otherwise it
 * comes from the wrapped parameter. Before attach, each read and write evaluates the conditions
 * again. After attach, the chosen source is kept in active, and this adapter listens to it. A
 * SourceListener on both conditions redoes the choice when either condition changes. getContext
 * returns a RangeParam that is built from, and then updated with, the context of each source
 * chosen.
 */
package lorviDex.conditional;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control.RangeParam;

public final class ConditionalValue<T> extends ParameterAdapter<T, T> {
   private Parameter<Boolean> alternateCondition;
   private Parameter<T> alternateSource;
   /**
    * Non-null only between attach and detach; getValue and setValue use it to tell whether the
    * adapter is attached.
    */
   private Parameter<T> active;
   private Parameter<Boolean> condition;
   private final ConditionalValue<T>.SourceListener listener = new SourceListener();
   /**
    * Stays null until a chosen source reports a non-null context, so getContext can return null.
    */
   private RangeParam descriptor;
   private Parameter<T> trueSource;

   public ConditionalValue(Parameter<T> wrapped) {
      super(wrapped);
      Context context;
      if((context = wrapped.getContext()) != null) {
         this.descriptor = new RangeParam(context);
      }

   }

   @Override
   public final Context getContext() {
      return this.descriptor;
   }

   public final void setSources(Parameter<Boolean> condition, Parameter<T> trueSource) {
      boolean attached;
      // When attached, the old condition must lose the subscription and the new one gain it, so
      // the adapter detaches first and attaches again afterwards.
      if(attached = this.active != null) {
         this.detach();
      }

      this.condition = condition;
      this.trueSource = trueSource;
      if(attached) {
         this.attach();
      }

   }

   /**
    * Only stores the pair and returns this for chaining. The pair is consulted at the next
    * selection, but its condition gets a listener only from a later attach.
    */
   public final ConditionalValue<T> setAlternate(Parameter<Boolean> alternateCondition, Parameter<T> alternateSource) {
      this.alternateSource = alternateSource;
      this.alternateCondition = alternateCondition;
      return this;
   }

   @Override
   public final T getValue() {
      return this.active == null?this.selectSource().getValue():this.active.getValue();
   }

   @Override
   public final void setValue(T value, Object source) {
      if(this.active == null) {
         this.selectSource().setValue(value, source);
      } else {
         this.active.setValue(value, source);
      }

   }

   @Override
   public final void attach() {
      // With active still null, the first selection differs from it, so this subscribes to the
      // chosen source and fires a change with a null source.
      this.switchSource((Object)null);
      if(this.condition != null) {
         this.condition.addListener(this.listener);
      }

      if(this.alternateCondition != null) {
         this.alternateCondition.addListener(this.listener);
      }

   }

   @Override
   public final void detach() {
      if(this.condition != null) {
         this.condition.removeListener(this.listener);
      }

      if(this.alternateCondition != null) {
         this.alternateCondition.removeListener(this.listener);
      }

      if(this.active != null) {
         this.active.removeListener(this);
         this.active = null;
      }

   }

   final void switchSource(Object source) {
      Parameter selected;
      // If a condition changes but the same parameter stays selected, no listener is moved and no
      // change is fired.
      if(this.active != (selected = this.selectSource())) {
         if(this.active != null) {
            this.active.removeListener(this);
         }

         this.active = selected;
         selected.addListener(this);
         this.fireChanged(source);
      }

   }

   private Parameter<T> selectSource() {
      Parameter selected;
      // condition is tested first, so trueSource wins when both are true. For example, condition
      // false and alternateCondition true selects alternateSource.
      if(this.condition != null && this.condition.getValue().booleanValue()) {
         selected = this.trueSource;
      } else if(this.alternateCondition != null && this.alternateCondition.getValue().booleanValue()) {
         selected = this.alternateSource;
      } else {
         selected = this.wrapped;
      }

      Context context;
      if((context = selected.getContext()) != null) {
         if(this.descriptor == null) {
            this.descriptor = new RangeParam(context);
         } else {
            this.descriptor.update(context);
         }
      }

      return selected;
   }

   @Override
   public final T convertFrom(T value) {
      return value;
   }

   @Override
   public final T convertTo(T value) {
      return value;
   }

   final class SourceListener implements ParameterListener {
      @Override
      public final void dataChanged(Object value, Object source) {
         Boolean enabled = (Boolean)value;
         // The new Boolean is not used; switchSource reads both conditions again and passes on the
         // original change source.
         ConditionalValue.this.switchSource(source);
      }
   }
}
