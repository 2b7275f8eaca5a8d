/*
 * Adapts a websocket handler to the ClientConnection interface: values are wrapped in a response
 * packet under a data path and sent through the handler, while requests pass straight through. A
 * per-connection ClientLifecycle receives the disconnect callback, and the registry is asked to
 * force-disconnect the handler when a send finds the channel closed.
 */
package lorviDex.ws;

import lorviDex.clients.ClientLifecycle;
import lorviDex.console.ClientConnection;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.logging.Log;
import lorviDex.websocket.WsConnectionRegistry;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;

import org.dranevik.ms.api.web.dto.console.ValueDto;
import org.dranevik.protocols.web.ws.WsResponsePacket;
import org.dranevik.protocols.web.ws.WsSocketHandler;

public final class WsClientConnection implements ClientConnection {
  final WsConnectionRegistry registry;
  final WsSocketHandler server;

  public ClientLifecycle lifecycle;

  public WsClientConnection(WsSocketHandler ws, WsConnectionRegistry websock) {
    this.server = ws;
    this.registry = websock;

    this.lifecycle = new ClientLifecycle(this);
  }

  /**
   * Any Throwable from the lifecycle handler is logged as a warning instead of propagating to the
   * caller.
   */
  public final void disconnect() {
    try {
      lifecycle.onDisconnect();
    } catch (Throwable e) {
      Log.warn("WsClientConnection", "Client disconnect handler failed: " + e.getMessage());
    }
  }

  @Override
  public final void sendValue(String name, String className, Object value) {
    WsResponsePacket r = new WsResponsePacket();
    // The value name is appended to the path, e.g. name volume gives /console/data/get/volume.
    r.path = "/console/data/get/" + name;
    r.body = new ValueDto(value, className);

    try {
      this.server.sendPacket(r);
    } catch (IOException | ConfigException e) {
      // A closed channel, thrown directly or as the cause, triggers a forced disconnect through
      // the registry; any other failure is only logged.
      if (e instanceof ClosedChannelException || e.getCause() instanceof ClosedChannelException) {
        Log.info("WsClientConnection", "Could not send value: Connection already closed, force disconnecting");

        registry.forceDisconnect(this.server);
        return;
      }

      Log.warn("WsClientConnection", "Could not send value " + name + ": " + e.getMessage());
    }
  }

  @Override
  public final void sendRequest(JsonObject parameters) throws IOException {
    this.server.sendRequest(parameters);
  }
}
