package lorviDex.message;

import lorviDex.protocol.Message;
import lorviDex.protocol.Request;

/**
 * Asks the console to send its values to a local port of the app.
 */
public class ListenRequest extends Message implements Request {
    /** The local port the console is to send to. */
    public int port;

    @Override
    public int getRequestType() {
        return header.wireType();
    }
}
