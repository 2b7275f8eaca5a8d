package lorviDex.selector;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Converter;
import lorviDex.observable.BoundValue;

/**
 * A choice the console holds at an address as a whole number; the convertible supplies its
 * choices.
 */
public class SelectorParameter extends BoundValue<Integer> {
    public SelectorParameter(ControlRegistry registry, String address, Integer initial, Convertible choices) {
        super(registry, address, initial, Converter.INTEGER, null, choices, null);
    }
}
