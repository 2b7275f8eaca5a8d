/*
 * Forwards changes from a bound data model to one OSC peer through the owning server's UDP socket.
 * bindModel subscribes the client to every key in its route's style. valueChanged encodes each
 * change under the route's path prefix and sends it to the peer's address and port. OscServer
 * resets missCount whenever the peer greets again, and each timeout ages it through isExpired.
 */
package lorviDex.osc;

import lorviDex.menu.Subscription;
import lorviDex.message.MessageEncoder;
import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.menu.EventDispatcher;
import lorviDex.service.ValueListener;

import java.net.DatagramPacket;
import java.net.InetAddress;

public final class OscClient implements ValueListener
{
  private final OscServer owner;
  private final Subscription sender;

  public final InetAddress address;
  public final int port;
  public OscServer.PathPrefix route;
  /**
   * Timeouts counted since the peer's last greeting; OscServer.addClient sets it back to zero.
   */
  int missCount;

  public OscClient(OscServer owner, InetAddress address, int port, OscServer.PathPrefix scheme)
  {
    this.owner = owner;
    this.address = address;
    this.port = port;
    route = scheme;
    sender = new Subscription(this);
    sender.echo = false;
  }

  @Override public final void objectChanged(JsonObject data) { /* do NOT send back */ }

  public final void bindModel(EventDispatcher session, DataSource<?> model)
  {
    // Dropping the old "*" subscription first keeps a rebind from leaving a second one active.
    sender.unsubscribe("*");
    sender.bind(session, model);
    sender.subscribe("*", route.name);
  }

  public final void close() { sender.close(); }
  /**
   * The count rises on every call, so a peer that stops greeting expires on the sixth call in a
   * row.
   */
  public final boolean isExpired() { missCount += 1; return missCount > 5; }
  @Override public final void valueChanged(String key, String style, Object value)
  {
    // On the value route, key "gain" becomes the path "/con/v/gain". A value the encoder turns
    // into null is not sent.
    byte[] encoded = MessageEncoder.encodeValue(value, route.value + key);
    if (encoded == null) { return; }
    OscServer server = owner;
    DatagramPacket p = new DatagramPacket(encoded, encoded.length, address, port);
    server.socket.send(p);
  }
}
