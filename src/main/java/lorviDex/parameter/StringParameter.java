package lorviDex.parameter;

import lorviDex.control.ControlRegistry;
import lorviDex.options.Option;

/**
 * A text the console holds at an address, such as a name, with its options (length limits).
 */
public class StringParameter extends ConsoleParameter<String> {
    public StringParameter(ControlRegistry registry, String address, String initial, Option... options) {
        super(registry, address, initial);
        this.options = options;
    }

    @Override
    protected String convert(Object raw) {
        return raw == null ? null : raw.toString();
    }
}
