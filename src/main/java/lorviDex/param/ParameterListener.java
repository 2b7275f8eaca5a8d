package lorviDex.param;

/**
 * Told of every value a parameter takes, with the object that set it.
 */
public interface ParameterListener<T> {
    void dataChanged(T value, Object source);
}
