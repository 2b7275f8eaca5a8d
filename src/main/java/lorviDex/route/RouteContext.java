package lorviDex.route;

import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;

import java.io.IOException;

import org.dranevik.protocols.web.ws.WsRequestPacket;
import org.dranevik.protocols.web.ws.WsResponsePacket;
import org.dranevik.protocols.web.ws.WsSocketHandler;

/**
 * One request of the web API as it arrived on a socket, and the way its reply goes back on the
 * same socket with the request's method and path.
 */
public final class RouteContext {
    public final WsSocketHandler socket;
    public final WsRequestPacket request;

    public RouteContext(WsSocketHandler socket, WsRequestPacket request) {
        this.socket = socket;
        this.request = request;
    }

    public String getMethod() {
        return request.method;
    }

    public String getPath() {
        return request.path;
    }

    /** The body of the request; null when it has none. */
    public JsonObject getBody() {
        return request.body;
    }

    /** Sends the reply back; a null reply sends nothing. */
    public void sendReply(RouteReply reply) throws IOException, ConfigException {
        if (reply == null) {
            return;
        }
        WsResponsePacket packet = new WsResponsePacket(request);
        packet.body = reply.body;
        packet.error = reply.error;
        socket.sendPacket(packet);
    }
}
