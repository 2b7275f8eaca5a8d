package lorviDex.webserver;

import lorviDex.router.Router;
import lorviDex.websocket.WsConnectionRegistry;

import org.dranevik.protocols.web.ws.WsSocketHandler;
import org.dranevik.protocols.web.ws.WsSocketListener;

/**
 * The web API of the program as its sockets see it: the router that handles their requests and the
 * registry of the connected clients. Each socket is added when it opens and removed when it closes
 * or fails.
 */
public final class WebServer implements WsSocketListener {
    public final Router router;
    public final WsConnectionRegistry clients;

    public WebServer() {
        this(new Router(), new WsConnectionRegistry());
    }

    public WebServer(Router router, WsConnectionRegistry clients) {
        this.router = router;
        this.clients = clients;
    }

    @Override
    public void addSocket(WsSocketHandler socket) {
        clients.addSocket(socket);
    }

    @Override
    public void removeSocket(WsSocketHandler socket) {
        clients.removeSocket(socket);
    }
}
