package lorviDex.params;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.convert.Converter;
import lorviDex.observable.Observables;
import lorviDex.options.Option;
import lorviDex.param.Parameter;

/**
 * Makes the values of one console under their keys, read from console messages with the plain
 * converters; subclasses for consoles that send numbers in another form override the float
 * methods.
 */
public class ParamRegistry implements ParameterFactory {
    protected final ControlRegistry registry;

    public ParamRegistry(ControlRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Parameter<Boolean> boolParam(String key, boolean defaultValue) {
        return Observables.bind(registry, key, defaultValue, Converter.BOOLEAN);
    }

    @Override
    public Parameter<Float> floatParam(String key, float defaultValue, Context range) {
        return Observables.bindRanged(registry, key, defaultValue, Converter.FLOAT, range);
    }

    @Override
    public Parameter<Float> floatParamWith(String key, Convertible type) {
        return Observables.bindConverted(registry, key, 0f, Converter.FLOAT, type);
    }

    @Override
    public Parameter<Integer> intParam(String key, int defaultValue) {
        return intParamRanged(key, defaultValue, null);
    }

    @Override
    public Parameter<Integer> intParamWith(String key, int defaultValue, Convertible type) {
        return Observables.bindConverted(registry, key, defaultValue, Converter.INTEGER, type);
    }

    @Override
    public Parameter<Integer> intParamRanged(String key, int defaultValue, Context range) {
        return Observables.bindRanged(registry, key, defaultValue, Converter.INTEGER, range);
    }

    @Override
    public Parameter<String> stringParam(String key, String defaultValue, Option[] options) {
        return Observables.bindOptions(registry, key, defaultValue, Converter.STRING, options);
    }
}
