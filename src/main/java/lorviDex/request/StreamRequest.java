package lorviDex.request;

import java.net.URLConnection;

/**
 * A request whose data is read from the input stream of a connection.
 */
public class StreamRequest implements Request {
    public final URLConnection connection;

    public StreamRequest(URLConnection connection) {
        this.connection = connection;
    }
}
