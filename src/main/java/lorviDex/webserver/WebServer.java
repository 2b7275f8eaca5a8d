package lorviDex.webserver;

import lorviDex.config.ConfigFileWriter;
import lorviDex.router.Router;
import lorviDex.session.GameConfig;
import lorviDex.websocket.WsConnectionRegistry;

import java.io.IOException;

import org.dranevik.protocols.web.ws.WsSocketHandler;
import org.dranevik.protocols.web.ws.WsSocketListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.server.config.JettyWebSocketServletContainerInitializer;

/**
 * The web API of the program: a Jetty server whose websocket endpoint takes JSON packets
 * ({@code {"method", "path", "body"}}) and answers each on the same socket. Every socket that
 * connects gets a {@link WsSocketHandler}, which hands its requests to the {@link #router}, and a
 * client in {@link #clients}, which values are pushed to; both go when the socket closes or fails.
 */
public final class WebServer implements WsSocketListener {
    public final Router router;
    public final WsConnectionRegistry clients;
    private final ApiRoutes routes;
    private Server server;

    /** The web API of the session, with the routes of its data. */
    public WebServer(GameConfig session) {
        this(new Router(), new WsConnectionRegistry(), session);
    }

    public WebServer(Router router, WsConnectionRegistry clients, GameConfig session) {
        this.router = router;
        this.clients = clients;
        this.routes = new ApiRoutes(session, clients);
        routes.register(router);
    }

    /** Serves the websocket endpoint on the port, on every interface. */
    public synchronized void start(int port) throws IOException {
        final Server jetty = new Server();
        final ServerConnector connector = new ServerConnector(jetty);
        connector.setPort(port);
        jetty.addConnector(connector);
        final ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        jetty.setHandler(context);
        JettyWebSocketServletContainerInitializer.configure(context, (servletContext, container) ->
                container.addMapping("/", (request, response) -> {
                    final WsSocketHandler socket = new WsSocketHandler(this, new ConfigFileWriter());
                    addSocket(socket);
                    return socket;
                }));
        try {
            jetty.start();
        } catch (Exception e) {
            try {
                jetty.stop();
            } catch (Exception ignored) {
                // The server did not start; there is nothing left to stop.
            }
            throw new IOException(e.getMessage(), e);
        }
        server = jetty;
    }

    public synchronized void stop() {
        routes.stop();
        if (server != null) {
            try {
                server.stop();
            } catch (Exception e) {
                lorviDex.logging.Log.warn("WebServer", "Could not stop the web API: " + e.getMessage());
            }
            server = null;
        }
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
