package lorviDex.connection;

import lorviDex.listener.ConnectionHandler;

/**
 * Takes the TCP connections a console opens back to the program (accepted by
 * {@link lorviDex.listener.SocketListener}) and hands each to the session it belongs to.
 */
public interface ConnectionSink extends ConnectionHandler {
}
