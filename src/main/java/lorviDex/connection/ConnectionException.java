package lorviDex.connection;

/**
 * A request over a console connection failed, for example a subscription the console refused or a
 * connection that is closed.
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
