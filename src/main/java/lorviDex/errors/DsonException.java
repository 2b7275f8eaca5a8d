package lorviDex.errors;

/**
 * A settings document could not be read into its settings object, e.g. a value of the wrong type
 * for a field.
 */
public class DsonException extends Exception {

    public DsonException(final String message) {
        super(message);
    }

    public DsonException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
