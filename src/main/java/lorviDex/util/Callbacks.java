package lorviDex.util;

/**
 * Callback interfaces for handing one or two values to a listener.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** Receives one value. */
    public interface Callback<T> {
        void exec(T value);
    }

    /** Receives a sender and an argument. */
    public interface Handler<A, B> {
        void exec(A sender, B arg);
    }

    /** A callback run by an action; the argument is whatever triggered it. */
    public interface Action extends Callback<Object> {
    }
}
