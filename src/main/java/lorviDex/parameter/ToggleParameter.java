package lorviDex.parameter;

import lorviDex.control.ControlRegistry;

/**
 * An on/off switch the console holds at an address; any number other than 0 is on.
 */
public class ToggleParameter extends ConsoleParameter<Boolean> {
    public ToggleParameter(ControlRegistry registry, String address, boolean initial) {
        super(registry, address, initial);
    }

    public ToggleParameter(ControlRegistry registry, String address) {
        this(registry, address, false);
    }

    @Override
    protected Boolean convert(Object raw) {
        if (raw instanceof Boolean) return (Boolean) raw;
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            if (s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true")) return Boolean.TRUE;
            if (s.equalsIgnoreCase("off") || s.equalsIgnoreCase("false")) return Boolean.FALSE;
        }
        Float f = toFloat(raw);
        return f == null ? null : f != 0f;
    }
}
