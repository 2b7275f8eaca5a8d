package lorviDex.discovery;

import lorviDex.sender.PacketSender;
import lorviDex.net.NetworkException;
import lorviDex.udp.PacketListener;
import lorviDex.udp.UdpServer;

import java.net.InetAddress;

public abstract class UdpQueryBase<T> implements PacketListener {

  final UdpServer server;
  private final PacketSender sender;
  protected T handler;
  InetAddress target;

  public UdpQueryBase(UdpServer server) {
    this.server = server;
    // Registers with the server at construction; queued packets are resent every 2000 ms.
    this.server.addListener(this);
    this.sender = new PacketSender(this.server, 2000);
  }

  protected abstract boolean expectsReply();

  @Override
  public final void onClosed() {}

  public final void setHandler(T handler) {
    this.handler = handler;
  }

  public final void sendQuery(InetAddress address) throws NetworkException {
    // With no target, broadcast from the given local address; otherwise send to the target.
    if (this.target == null) {
      this.sender.fallback = true;
      this.server.setLocalAddress(address);
    } else {
      this.sender.fallback = false;
      this.server.setDestination(this.target);
    }
    this.server.open();

    byte[][] packets = buildPackets();
    // Each packet is sent at once on enqueue; the queue may still hold a packet from an earlier
    // query.
    for (byte[] packet : packets) {
      this.sender.enqueue(packet);
    }
    this.sender.start();
  }

  public final void close() {
    this.sender.stop();
    // Stopping keeps only the first queued packet, which the next start resends with the new ones.
    this.sender.trimQueue();
    // The server is closed only for queries that expect a reply.
    if (expectsReply()) {
      this.server.close();
    }
  }

  protected abstract byte[][] buildPackets();
}
