/*
 * Builds typed parameters bound to entries of one ControlRegistry, each wrapped in a
 * TaperedParameter. Boolean, integer and float parameters use Tapers.VALUE, and string parameters
 * use Tapers.TEXT. Which Observables binding is used depends on what the caller supplies: a range,
 * a Convertible type or a list of options.
 */
package lorviDex.params3;

import lorviDex.convert.Converter;
import lorviDex.conversion.Convertible;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.params.ParameterFactory;
import lorviDex.control.ControlRegistry;
import lorviDex.tapered.TaperedParameter;
import lorviDex.taper.Tapers;
import lorviDex.convert.Context;

public final class ParamFactory implements ParameterFactory {

    /**
     * Every parameter made here is bound to a key in this one registry.
     */
    private final ControlRegistry source;

    public ParamFactory(ControlRegistry source) {
        this.source = source;
    }

    @Override
    public final Parameter<Boolean> boolParam(String key, boolean defaultValue) {
        return new TaperedParameter<>(Observables.bind(source, key, defaultValue, Converter.BOOLEAN), Tapers.VALUE);
    }

    @Override
    public final Parameter<Float> floatParam(String key, float defaultValue, Context range) {
        return new TaperedParameter<>(Observables.bindRanged(source, key, defaultValue, Converter.FLOAT, range), Tapers.VALUE);
    }

    @Override
    public final Parameter<Float> floatParamWith(String key, Convertible type) {
        // No default is taken here, so the converted float binding starts from 0F.
        return new TaperedParameter<>(Observables.bindConverted(source, key, 0F, Converter.FLOAT, type), Tapers.VALUE);
    }

    @Override
    public final Parameter<Integer> intParam(String key, int defaultValue) {
        // Passes a null range, so plain integer parameters go through the same ranged binding as
        // intParamRanged.
        return intParamRanged(key, defaultValue, null);
    }

    @Override
    public final Parameter<Integer> intParamWith(String key, int defaultValue, Convertible type) {
        return new TaperedParameter<>(Observables.bindConverted(source, key, defaultValue, Converter.INTEGER, type), Tapers.VALUE);
    }

    @Override
    public final Parameter<Integer> intParamRanged(String key, int defaultValue, Context range) {
        return new TaperedParameter<>(Observables.bindRanged(source, key, defaultValue, Converter.INTEGER, range), Tapers.VALUE);
    }

    @Override
    public final Parameter<String> stringParam(String key, String defaultValue, Option[] options) {
        // Only string parameters use the text taper; the options array goes to bindOptions
        // together with the default.
        return new TaperedParameter<>(Observables.bindOptions(source, key, defaultValue, Converter.STRING, options), Tapers.TEXT);
    }
}
