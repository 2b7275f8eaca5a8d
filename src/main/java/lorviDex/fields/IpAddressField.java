/*
 * Keeps a dotted IPv4 string in step with four integer parameters stored under path/0 to path/3.
 * Strings set from outside are split, checked and written into the octets, and changes to any
 * octet rebuild the string through dataChanged. Passing this as the hearer marks a string that
 * came from the octets, so applyAddress stores it without parsing it again.
 */
package lorviDex.fields;

import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.options.NumberOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.osc.PathParser;
import lorviDex.items.ItemParser;
import lorviDex.control.ControlRegistry;

@SuppressWarnings("unchecked")
public final class IpAddressField extends Observables implements ParameterListener, ItemParser {

   private final Parameter<Integer>[] octets = new Parameter[4];

   public IpAddressField(String path, ControlRegistry params, DataSource<?> source) {
      super("");
      for (int i = 0; i < octets.length; i++) {
         octets[i] = source.params.create(path + "/" + i, 0);
      }
      params.addHandler(new PathParser(path, this));
      for (var i : octets) {
         params.register(i, true);
         i.addListener(this);
      }
   }

   private void applyAddress(String value, Object hearer) {
      if (hearer == this) {
         super.setValue(value, hearer);
      } else {
         // split drops trailing empty parts, so "1.2.3." yields three parts and, like any string
         // without four parts, is ignored without a change.
         String[] split = value.split("\\.");
         if (split.length == 4) {
            int[] valuesArray = new int[4];
            for (int i = 0; i < split.length; i++) {
               int octetVal;
               try {
                  octetVal = Integer.parseInt(split[i]);
               } catch (NumberFormatException e) {
                  return;
               }
               // A single part outside 0-255 aborts before any octet is written, so a bad address
               // never half-applies. Non-numeric parts abort the same way.
               if (octetVal > 255 || octetVal < 0) {
                  return;
               }
               valuesArray[i] = octetVal;
            }
            for (int i = 0; i < valuesArray.length; i++) {
               octets[i].set(valuesArray[i], this);
            }
            super.setValue(value, hearer);
         }
      }
   }

   @Override
   public void itemParsed(int index, String value) {
      // Item indexes arrive 1-based: index 1 writes the first octet, and index 0 or below is
      // ignored.
      index--;
      if (index >= 0) {
         octets[index].set(Integer.valueOf(value), null);
      }
   }

   @Override
   public Option[] getOptions() {
      return new Option[]{new TextOption(), new NumberOption()};
   }

   @Override
   public void setValue(Object value, Object hearer) {
      applyAddress((String) value, hearer);
   }

   @Override
   public void dataChanged(Object value, Object hearer) {
      value = octets[0].get() + "." + octets[1].get() + "." + octets[2].get() + "." + octets[3].get();
      applyAddress((String) value, this);
   }

}
