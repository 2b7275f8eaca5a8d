package lorviDex.callback;

import lorviDex.param.Parameter;

/**
 * Takes values to be set on parameters, one after another, for a task that changes many values
 * (copying channels, changing taps). Implementations may wait until the console confirms each
 * value; by default a value is set at once.
 */
public interface Callback {

    /** Sets the parameter to the value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    default void accept(Parameter parameter, Object value) {
        parameter.setValue(value, this);
    }

    /** The same as {@link #accept}. */
    @SuppressWarnings("rawtypes")
    default void set(Parameter parameter, Object value) {
        accept(parameter, value);
    }

    /** The same as {@link #accept}. */
    @SuppressWarnings("rawtypes")
    default void write(Parameter parameter, Object value) {
        accept(parameter, value);
    }

    /** Stops waiting for a value. */
    default void cancel() {
    }

    /** The task has set all its values. */
    default void onComplete() {
    }
}
