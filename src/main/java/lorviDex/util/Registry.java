package lorviDex.util;

/**
 * Function interfaces for building or picking a value from one or two arguments.
 */
public final class Registry {
    private Registry() {
    }

    /** Makes an R from one argument. */
    public interface Factory<R, A> {
        R get(A arg);
    }

    /** Makes an R from two arguments, or tells whether they match (R = Boolean). */
    public interface Filter<R, A, B> {
        R get(A first, B second);
    }
}
