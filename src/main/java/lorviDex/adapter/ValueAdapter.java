package lorviDex.adapter;

import lorviDex.param.Parameter;

/**
 * A parameter shown through another one, with the conversion given by {@link #fromSource} and
 * {@link #toSource}.
 *
 * @param <S> the type of the source parameter
 * @param <T> the type shown
 */
public abstract class ValueAdapter<S, T> extends ParameterAdapter<S, T> {
    public ValueAdapter(Parameter<S> source) {
        super(source);
    }

    /** The source's value as the value shown. */
    public abstract T fromSource(S value);

    /** A value written here as the source's value. */
    public abstract S toSource(T value);

    @Override
    public final T convertFrom(S value) {
        return this.fromSource(value);
    }

    @Override
    public final S convertTo(T value) {
        return this.toSource(value);
    }
}
