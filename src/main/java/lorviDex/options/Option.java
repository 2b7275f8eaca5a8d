package lorviDex.options;

/**
 * An option attached to a parameter, such as a text length limit; the web API lists them by name.
 */
public interface Option {
    default String getName() {
        return getClass().getSimpleName();
    }
}
