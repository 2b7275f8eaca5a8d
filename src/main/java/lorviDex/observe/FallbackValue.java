package lorviDex.observe;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * The value of another parameter, or a fallback while that one holds nothing (null or, for text,
 * an empty string). Setting it sets the other parameter.
 */
public class FallbackValue<T> extends ParameterAdapter<T, T> {

    private final T fallback;

    public FallbackValue(Parameter<T> source, T fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public T convertFrom(T value) {
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            return fallback;
        }
        return value;
    }

    @Override
    public T convertTo(T value) {
        return value;
    }
}
