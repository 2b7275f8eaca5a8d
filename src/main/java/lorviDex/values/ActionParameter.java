package lorviDex.values;

import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.util.Callbacks;

/**
 * The value of an action button: setting it to anything but its resting value runs the action,
 * and the value stays at rest.
 *
 * @param <T> the value type
 */
public class ActionParameter<T> extends Observables<T> {
    private final Callbacks.Action action;

    public ActionParameter(T rest, Context context, Callbacks.Action action) {
        super(rest, context);
        this.action = action;
    }

    @Override
    public void setValue(T value, Object source) {
        if (value != null && !value.equals(getValue())) {
            action.exec(value);
        }
    }
}
