package lorviDex.net;

/**
 * A network operation failed: a socket could not be opened, no interface was found, or the
 * connection to a console broke. The message is meant to be shown to the user.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
