package lorviDex.gl;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.selector.SelectorParameter;

/** A choice the console holds at an address, as the Allen &amp; Heath dynamics modules make it. */
public class EnumParameter extends SelectorParameter {
    public EnumParameter(ControlRegistry registry, String address, Integer initial, Convertible choices) {
        super(registry, address, initial, choices);
    }
}
