/*
 * Keeps a set of Boolean parameters mutually exclusive, with one listener per member capturing
 * that member and the shared array. A true value makes the listener write false to the rest with
 * the same change source. The listeners ignore false values, so the members set to false start no
 * further round.
 */
package lorviDex.group;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

public final class ExclusiveGroup {
   private final Parameter<Boolean>[] observables;

   public ExclusiveGroup(Parameter<Boolean>[] parameters) {
      this.observables = parameters;
      Parameter[] all;
      int count = (all = parameters).length;

      for(int index = 0; index < count; ++index) {
         Parameter current;
         (current = all[index]).addListener(new ParameterListener() {
            // Turning one parameter on switches every other parameter of the group off
            @Override
            public final void dataChanged(Object value, Object source) {
               Boolean selected = (Boolean)value;
               if(selected.booleanValue()) {
                  Parameter[] others;
                  int otherCount = (others = parameters).length;

                  for(int otherIndex = 0; otherIndex < otherCount; ++otherIndex) {
                     Parameter other;
                     // Comparing by identity skips only the member whose listener fired.
                     if(current != (other = others[otherIndex])) {
                        other.setValue(Boolean.valueOf(false), source);
                     }
                  }

               }
            }
         });
      }

   }
}
