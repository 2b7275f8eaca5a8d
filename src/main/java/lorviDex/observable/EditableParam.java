package lorviDex.observable;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A value that is shown as text, such as the name of a mute group.
 *
 * @param <T> the value type
 */
public interface EditableParam<T> extends Parameter<T> {

    /** The value as text; "" for no value. */
    default String getText() {
        final T value = getValue();
        return value == null ? "" : String.valueOf(value);
    }

    /** The text of the value as a parameter of its own, following the value. */
    default Parameter<String> derived() {
        return new ParameterAdapter<T, String>(this) {
            @Override
            public String convertFrom(T value) {
                return value == null ? "" : String.valueOf(value);
            }

            @Override
            public void setValue(String value, Object source) {
            }
        };
    }
}
