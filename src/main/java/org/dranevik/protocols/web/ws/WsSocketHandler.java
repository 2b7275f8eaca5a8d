/*
 * Handles text frames on a Jetty WebSocket. Each message is parsed by the codec into a request
 * packet and passed to the server's router, and the router's reply is sent back through a route
 * context bound to this socket. Parse and routing failures are reported to the client as error
 * packets instead of closing the socket. If even that send fails, only a warning is logged. Close
 * and error events both unregister the socket from the server.
 */
package org.dranevik.protocols.web.ws;

import lorviDex.webserver.WebServer;
import lorviDex.router.Router;
import lorviDex.route.RouteContext;
import lorviDex.route.RouteReply;
import lorviDex.logging.Log;
import lorviDex.config.ConfigConverter;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;

import java.io.IOException;

import org.eclipse.jetty.websocket.api.WebSocketAdapter;

/**
 * Parses messages from {@code WebServer}'s sockets
 */
public final class WsSocketHandler extends WebSocketAdapter {

    private final WebServer server;
    private final ConfigFileWriter codec;

    public WsSocketHandler(WebServer server, ConfigFileWriter codec) {
        this.server = server;
        this.codec = codec;
    }

    @Override
    public final void onWebSocketText(String message) {
        // Declared outside the try so that the routing stage can copy its method and path into
        // error replies.
        WsRequestPacket packet = null;
        try {
            JsonObject obj = codec.parse(message);
            packet = ConfigMapper.map(new WsRequestPacket(), obj, true);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // A blank packet is used because no request could be parsed, so the error reply
                // carries the default GET method and a null path.
                sendPacket(WsResponsePacket.error(new WsPacket(), "Could not parse json message: " + e.getMessage()));
            } catch (IOException | ConfigException sendError) {
                Log.warn("WsClient", "Could not send error back: " + sendError.getMessage());
            }
            return;
        }

        try {
            Router router = server.router;
            RouteContext context = new RouteContext(this, packet);
            RouteReply reply = router.route(context);
            try {
                context.sendReply(reply);
            } catch (IOException | ConfigException sendError) {
                Log.warn("Router", "Could not send reply: " + sendError.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                sendPacket(WsResponsePacket.error(packet, "Could not handle message: " + e.getMessage()));
            } catch (IOException | ConfigException sendError) {
                Log.warn("WsClient", "Could not send error back: " + sendError.getMessage());
            }
        }
    }

    public final void sendPacket(WsResponsePacket packet) throws IOException, ConfigException {
        sendText(codec.write(ConfigConverter.convert(packet, true)));
    }

    public final void sendRequest(JsonObject json) throws IOException {
        sendText(codec.write(json));
    }

    private void sendText(String text) throws IOException {
        // With no remote endpoint attached, the text is dropped silently rather than throwing.
        if (getRemote() == null) {
            return;
        }

        getRemote().sendString(text);
    }

    @Override
    public final void onWebSocketClose(int statusCode, String reason) {
        server.removeSocket(this);
    }

    @Override
    public final void onWebSocketError(Throwable cause) {
        server.removeSocket(this);
    }
}
