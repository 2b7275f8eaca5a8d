package lorviDex.control;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Converter;
import lorviDex.param.Parameter;

/**
 * A read-only switch worked out from a number and a threshold, such as a filter that is on while
 * its frequency is away from the off position; subclasses say how in derive. The kind tells apart
 * the switches a subclass derives from one number.
 */
public abstract class DerivedParameter extends ParameterAdapter<Float, Boolean> implements Converter {
    protected final float threshold;
    protected final byte kind;

    protected DerivedParameter(Parameter<Float> input, float threshold, byte kind) {
        super(input);
        this.threshold = threshold;
        this.kind = kind;
    }

    /** The switch for a value of the number. */
    public abstract Boolean derive(Float input);

    @Override
    public Boolean convertFrom(Float value) {
        return value == null ? Boolean.FALSE : derive(value);
    }

    @Override
    public Object convert(Object value) {
        return derive((Float) value);
    }

    @Override
    public void setValue(Boolean value, Object source) {
    }

    @Override
    public void changeValue(Boolean value, Object source) {
    }
}
