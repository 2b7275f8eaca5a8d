package lorviDex.error;

/**
 * The model of a mixer could not be set up for a session (a required part is missing or
 * inconsistent); the message says why.
 */
public class SetupException extends Exception {

    public SetupException(final String message) {
        super(message);
    }

    public SetupException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
