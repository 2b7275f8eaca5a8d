package lorviDex.registry;

import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.parameter.FloatParameter;
import lorviDex.parameter.IntParameter;
import lorviDex.parameter.StringParameter;
import lorviDex.parameter.ToggleParameter;

/**
 * Makes the values of one console at their addresses, tied to the registry that sends them; the
 * values still have to be registered to be found by address.
 */
public class ParamRegistry {
    protected final ControlRegistry registry;

    public ParamRegistry(ControlRegistry registry) {
        this.registry = registry;
    }

    public Parameter<String> createString(String address, String initial, Option... options) {
        return new StringParameter(registry, address, initial, options == null ? new Option[0] : options);
    }

    public Parameter<Integer> createInt(String address, int initial) {
        return new IntParameter(registry, address, initial, -1);
    }

    public Parameter<Integer> createInt(String address, int initial, Context context) {
        return new IntParameter(registry, address, initial, -1, context);
    }

    public Parameter<Float> createFloat(String address, float initial, Context context) {
        return new FloatParameter(registry, address, initial, context);
    }

    public Parameter<Boolean> createBoolean(String address, boolean initial) {
        return new ToggleParameter(registry, address, initial);
    }

    /** Registers a value with the registry this factory makes values for. */
    public <T> void register(Parameter<T> parameter) {
        registry.register(parameter);
    }
}
