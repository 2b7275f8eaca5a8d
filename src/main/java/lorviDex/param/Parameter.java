package lorviDex.param;

import lorviDex.convert.Context;
import lorviDex.keys.Keyed;
import lorviDex.message.Message;
import lorviDex.options.Option;

/**
 * An observable value of the mixer model or the app: read, written with the object that writes
 * it as source, and watched by listeners. A parameter of a console also knows its address, how it
 * goes on the wire and how a received message changes it.
 */
public interface Parameter<T> {
    T getValue();

    default T get() {
        return getValue();
    }

    void setValue(T value, Object source);

    default void set(T value, Object source) {
        setValue(value, source);
    }

    /** Takes a value without passing it on to the console. */
    default void changeValue(T value, Object source) {
        setValue(value, source);
    }

    /** Sets the value on behalf of another parameter that it follows. */
    default void setValueFrom(T value, Object source, Parameter<T> origin) {
        setValue(value, source);
    }

    void addListener(ParameterListener<T> listener);

    void removeListener(ParameterListener<T> listener);

    /** Tells the listeners the current value again. */
    default void fireChanged(Object source) {
    }

    /** The value's range, steps and display text; null for plain values. */
    default Context getContext() {
        return null;
    }

    default Option[] getOptions() {
        return null;
    }

    /** The model node that owns this parameter. */
    default Keyed getKey() {
        return null;
    }

    default void setKey(Keyed key) {
    }

    /** The console address of the value, null for values the console does not hold. */
    default String getAddress() {
        return null;
    }

    /** The value as a console message. */
    default byte[] toBytes() {
        return null;
    }

    /** Takes the value that a console message carries. */
    default void apply(Message message) {
    }

    /** Sets the value on behalf of the source; the same as {@link #setValue}. */
    default void apply(T value, Object source) {
        setValue(value, source);
    }

    /** Takes a value as it is, without telling anyone. */
    default void assign(T value) {
    }

    default void dispose() {
    }

    /** The choice list of a value picked from choices (the context that holds them), or null. */
    default lorviDex.choice.ChoiceParam getChoices() {
        return getContext() instanceof lorviDex.choice.ChoiceParam ? (lorviDex.choice.ChoiceParam) getContext() : null;
    }

    /** The list position of the current choice of a value picked from choices, or -1. */
    default Integer getIndex() {
        final Object value = getValue();
        return getChoices() == null || !(value instanceof Number) ? -1 : getChoices().indexOf(((Number) value).intValue());
    }

    /** The value, or the fallback when it is null. */
    static <V> V valueOr(V value, V fallback) {
        return value != null ? value : fallback;
    }

    /** The value of a parameter, or the fallback when there is no parameter or no value. */
    static <V> V valueOr(Parameter<V> parameter, V fallback) {
        return parameter != null ? valueOr(parameter.getValue(), fallback) : fallback;
    }
}
