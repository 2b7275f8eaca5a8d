package lorviDex.values;

import lorviDex.observable.Observables;

import java.util.function.Consumer;

/**
 * A value whose writes go to a handler instead of being stored: the handler decides where the
 * value goes, and a write it makes itself (from inside the handler) is stored and told to the
 * listeners. Without a handler it is a plain value.
 */
public class ValueParameter<T> extends Observables<T> {
    private final Consumer<T> handler;
    private boolean handling;

    public ValueParameter(T initial, String key, Consumer<T> handler) {
        super(initial);
        this.name = key;
        this.handler = handler;
    }

    @Override
    public void setValue(T value, Object source) {
        if (handler == null || handling) {
            super.setValue(value, source);
            return;
        }
        handling = true;
        try {
            handler.accept(value);
        } finally {
            handling = false;
        }
    }

    /** Stores a value without going through the handler, as when the console reports it. */
    @Override
    public void changeValue(T value, Object source) {
        super.setValue(value, source);
    }
}
