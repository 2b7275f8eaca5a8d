package lorviDex.binding;

/**
 * Thrown when a view cannot be bound to the strip or model it is asked to show.
 */
public class BindException extends Exception {
    public BindException() {
    }

    public BindException(String message) {
        super(message);
    }

    protected BindException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
