package lorviDex.websocket;

import lorviDex.logging.Log;
import lorviDex.ws.WsClientConnection;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dranevik.protocols.web.ws.WsSocketHandler;
import org.dranevik.protocols.web.ws.WsSocketListener;

/**
 * The clients of the web API by socket: a client is made when its socket opens and disconnected
 * when the socket goes away.
 */
public final class WsConnectionRegistry implements WsSocketListener {
    private final Map<WsSocketHandler, WsClientConnection> clients = new ConcurrentHashMap<>();

    @Override
    public void addSocket(WsSocketHandler socket) {
        clients.computeIfAbsent(socket, s -> new WsClientConnection(s, this));
    }

    @Override
    public void removeSocket(WsSocketHandler socket) {
        WsClientConnection client = clients.remove(socket);
        if (client != null) {
            client.disconnect();
        }
    }

    /** The client of the socket; null when the socket is not registered. */
    public WsClientConnection get(WsSocketHandler socket) {
        return clients.get(socket);
    }

    public Collection<WsClientConnection> getClients() {
        return clients.values();
    }

    /** Drops a client whose socket can no longer be written to, and closes the socket. */
    public void forceDisconnect(WsSocketHandler socket) {
        removeSocket(socket);
        try {
            if (socket.getSession() != null) {
                socket.getSession().close();
            }
        } catch (Throwable e) {
            Log.warn("WsConnectionRegistry", "Could not close socket: " + e.getMessage());
        }
    }
}
