package lorviDex.parameter;

import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;

/**
 * A number the console holds at an address, with the context that gives its range and text.
 */
public class FloatParameter extends ConsoleParameter<Float> {
    public FloatParameter(ControlRegistry registry, String address, float initial, Context context) {
        super(registry, address, initial);
        this.context = context;
    }

    public FloatParameter(ControlRegistry registry, String address, float initial) {
        this(registry, address, initial, null);
    }

    @Override
    protected Float convert(Object raw) {
        return toFloat(raw);
    }
}
