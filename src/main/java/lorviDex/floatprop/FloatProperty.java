/*
 * Produces float parameters whose raw values are int bit patterns, decoded by one shared
 * BitsToFloatConverter. floatParam binds a ranged parameter from an initial value and a context,
 * and floatParamWith binds one starting at 0 through the supplied Convertible.
 */
package lorviDex.floatprop;

import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.params.ParamRegistry;
import lorviDex.convert.Converter;
import lorviDex.conversion.Convertible;
import lorviDex.control.ControlRegistry;

public final class FloatProperty extends ParamRegistry {
    public static final BitsToFloatConverter bitsConverter = new BitsToFloatConverter();

    public FloatProperty(ControlRegistry provider) {
        super(provider);
    }

    @Override
    public final Parameter<Float> floatParam(String id, float initial, Context ctx) {
        return Observables.bindRanged(registry, id, initial, bitsConverter, ctx);
    }

    @Override
    public final Parameter<Float> floatParamWith(String id, Convertible convertible) {
        return Observables.bindConverted(registry, id, 0F, bitsConverter, convertible);
    }

    public static final class BitsToFloatConverter implements Converter {
        private BitsToFloatConverter() {}

        @Override
        public final Object convert(Object value) {
            // Reinterprets the bits rather than converting the number, so 0x3F800000 yields 1.0f;
            // a value that is not an Integer fails the cast.
            return Float.intBitsToFloat((Integer) value);
        }
    }
}
