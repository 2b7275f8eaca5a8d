package lorviDex.attributes;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A value seen as an on/off switch: the subclass tells when the value counts as on; switching
 * writes the on or the off value.
 *
 * @param <S> the type of the value
 */
public abstract class ToggleAttribute<S> extends ParameterAdapter<S, Boolean> {
    private final S onValue;
    private final S offValue;

    protected ToggleAttribute(Parameter<S> source, S onValue, S offValue) {
        super(source);
        this.onValue = onValue;
        this.offValue = offValue;
    }

    /** Whether the value counts as on. */
    public abstract Boolean convert(S source);

    @Override
    public final Boolean convertFrom(S value) {
        return this.convert(value);
    }

    @Override
    public final S convertTo(Boolean on) {
        return on != null && on ? this.onValue : this.offValue;
    }
}
