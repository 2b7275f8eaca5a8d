package lorviDex.discovery;

import lorviDex.packet.Message;
import lorviDex.device2.Endpoint;
import lorviDex.message.MessageCodec;
import lorviDex.link.ServiceListener;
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
    // Packets that parse without a name or data are dropped.
    if (this.packet.name == null || this.packet.data == null) {
      return;
    }
    onMessage(this.packet, address);
  }

  protected abstract void onMessage(Message msg, InetAddress addr);
}
