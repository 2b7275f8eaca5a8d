package lorviDex.tracked;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * An edit of a console value that is held back until it is applied: it starts at the value's
 * current state, a set marks it as changed, and {@link #markApplied} writes it into the value once
 * it has been sent to the console, after which it counts as unchanged again.
 */
public final class IntValue<T extends Integer> extends Observables<T> {
    private final Parameter<T> target;
    private boolean changed;

    public IntValue(Parameter<T> target) {
        super(target.getValue());
        this.target = target;
    }

    @Override
    public void setValue(T value, Object source) {
        this.changed = true;
        super.setValue(value, source);
    }

    /** Whether the value was changed since it was made or last applied. */
    public boolean isSet() {
        return this.changed;
    }

    /** The edit has reached the console: the value takes it over, on behalf of the source. */
    public void markApplied(Object source) {
        this.changed = false;
        this.target.setValue(getValue(), source);
    }
}
