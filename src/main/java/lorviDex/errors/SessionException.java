package lorviDex.errors;

/**
 * A session with a console could not be set up or went wrong (for example the console refused a
 * request).
 */
public class SessionException extends Exception {

    public SessionException(String message) {
        super(message);
    }

    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
