package lorviDex.discovery;

import lorviDex.message.Message;
import lorviDex.device2.Endpoint;
import lorviDex.message.MessageCodec;
import lorviDex.service.ServiceListener;
import lorviDex.udp.UdpServer;

import java.net.InetAddress;

public abstract class PacketDiscovery
    extends UdpQueryBase<ServiceListener<Endpoint>> {

  private final MessageCodec parser;
  private final Message packet;

  public PacketDiscovery(UdpServer server) {
    super(server);
    this.parser = new MessageCodec();
    this.packet = new Message();
  }

  @Override
  protected final boolean expectsReply() {
    return false;
  }

  @Override
  public final void onPacket(byte[] data, int sender, InetAddress address, int port) {
    // One Message is reused for every packet, so its contents are overwritten by the next parse.
    this.parser.parse(data, sender, this.packet);
    // Packets that parse without an address or arguments are dropped.
    if (this.packet.path == null || this.packet.args == null) {
      return;
    }
    onMessage(this.packet, address);
  }

  protected abstract void onMessage(Message msg, InetAddress addr);
}
