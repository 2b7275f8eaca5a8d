/*
 * Sends a single discovery request and turns each reply into an Endpoint. A reply is read as a
 * Message, and anything other than a YsdpMessage is dropped. The key bytes become the host
 * address, and a serial is chosen before the endpoint is passed to handler.
 */
package lorviDex.device;

import lorviDex.device2.Endpoint;
import lorviDex.discovery.UdpQueryBase;
import lorviDex.buffer.ByteBuf;
import lorviDex.message2.Message;
import lorviDex.message2.MessageStreamReader;
import lorviDex.message2.YsdpMessage;
import lorviDex.network.NetworkInfo;
import lorviDex.service.ServiceListener;
import lorviDex.udp.UdpServer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class DiscoveryClient extends UdpQueryBase<ServiceListener<Endpoint>> {
	private final List<YsdpMessage> interfaces;

	public DiscoveryClient(List<YsdpMessage> interfaces) {
		super(new UdpServer(54330));
		this.interfaces = interfaces;
	}

	@Override
	public void onPacket(byte[] packet, int length, InetAddress remoteAddress, int remotePort) {
		// Read and assemble a message from packet
		ByteBuf reader = new ByteBuf(packet);
		// Both calls use the same ByteBuf, so decode reads on from wherever readMessage left it.
		Message message;
		(message = MessageStreamReader.readMessage(reader)).decode(reader);

		// Ensure it is a YSDP discovery packet
		if (!(message instanceof YsdpMessage)) return;
		YsdpMessage ysdp = (YsdpMessage) message;

		// Parse the host address
		NetworkInfo host;
		try {
			// InetAddress.getByAddress accepts only 4 or 16 bytes. Any other key length throws
			// UnknownHostException, and the reply is dropped after printing the stack trace.
			host = new NetworkInfo(InetAddress.getByAddress(ysdp.key));
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return;
		}

		// Fire response event
		String serial = ysdp.serial;
		// An empty serial falls back to the build string, and flag bit 0 replaces either with
		// "Limit reached".
		if ("".equals(serial))
			serial = ysdp.build;
		if ((ysdp.flags & 0x01) != 0)
			serial = "Limit reached";
		Endpoint description = new Endpoint(ysdp.version, serial, "", host, null);
		handler.handle(description);
	}

	@Override
	public boolean expectsReply() {
		return true;
	}

	@Override
	public byte[][] buildPackets() {
		// Discovery request with an empty address and token
		YsdpMessage message = new YsdpMessage();
		message.key = new byte[]{0, 0, 0, 0};
		message.token = new byte[]{0, 0, 0, 0, 0, 0};
		message.name = "Yamaha";

		return new byte[][]{message.encode().toBytes()};
	}
}
