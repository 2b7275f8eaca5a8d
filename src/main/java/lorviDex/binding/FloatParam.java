package lorviDex.binding;

import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.convert.Converter;
import lorviDex.message.Message;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;

/**
 * An effect parameter slot whose console value arrives in a raw form that a converter turns into
 * the slot's number. Effects take views of it through ranges, choices or switches, as with any
 * ParameterFactory.
 */
public class FloatParam extends ParameterFactory {
    private final Converter converter;

    public FloatParam(ControlRegistry registry, String address, float initial, Converter converter) {
        super(registry, address, initial);
        this.converter = converter;
    }

    /** The slot seen through a context. */
    public static class Binding extends ParameterFactory.Bound {
        public Binding(FloatParam slot, Context context) {
            super(slot, context);
        }
    }

    @Override
    protected Float convert(Object raw) {
        return toFloat(converter == null || raw == null ? raw : converter.convert(raw));
    }

    @Override
    public void apply(Message message) {
        Object raw = message.value;
        if (raw == null && message.args != null && message.args.length > 0) raw = message.args[0];
        write(raw);
    }

    /** Takes a raw value from the console. */
    public void write(Object raw) {
        write(raw, ControlRegistry.CONSOLE);
    }

    /** Takes a raw value and tells the listeners it came from source; it is not sent back. */
    public void write(Object raw, Object source) {
        Float v = convert(raw);
        if (v != null) changeValue(v, source);
    }

    /** A range from min to max in steps of step, logarithmic if log. */
    public Parameter<Float> animateWithCurve(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    /** A range from min to max in steps of step, shown with decimals. */
    public Parameter<Float> animateWithRange(String name, float min, float max, float step, String unit, int decimals, float defaultValue, float resolution) {
        return createFloat(name, min, max, step, false, unit, decimals, defaultValue);
    }

    @Override
    public Parameter<Float> floatParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return animateWithCurve(name, min, max, step, log, unit, decimals, defaultValue, false);
    }

    @Override
    public Parameter<Float> floatParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return animateWithCurve(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    public Parameter<Float> floatParam(String name, float min, float max, float step, String unit, int decimals, float defaultValue, float resolution) {
        return animateWithRange(name, min, max, step, unit, decimals, defaultValue, resolution);
    }

    public Parameter<Float> animateWithFlag(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return animateWithCurve(name, min, max, step, log, unit, decimals, defaultValue, false);
    }

    public Parameter<Float> attach(Context context) {
        return create(context);
    }

    public Parameter<Integer> discreteParam(Context choices) {
        return createChoice(choices);
    }

    public Parameter<Integer> attachChoice(Context choices) {
        return createChoice(choices);
    }
}
