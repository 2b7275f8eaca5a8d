/*
 * Owns one UDP socket and a PacketSender over it. start opens the socket and queues an empty
 * request, and each reply is split on commas into a DeviceInfo for the listener. WingConnection
 * sets sender.fallback and the socket's address or destination before it calls start.
 */
package lorviDex.wingnet;

import lorviDex.net.NetworkException;
import lorviDex.udp.PacketListener;
import lorviDex.udp.UdpServer;
import lorviDex.sender.PacketSender;

import java.net.InetAddress;

/** Sends discovery requests over UDP and reports the replies to a listener. */
public final class WingDiscovery implements PacketListener {

	final UdpServer socket = new UdpServer(2222);
	final PacketSender sender = new PacketSender(socket, 2000);
	DeviceListener listener;

	public WingDiscovery() {
		socket.setListener(this);
		sender.fallback = true;
	}

	final void start() throws NetworkException {
		socket.open();
		sender.start();
		sender.enqueue(new byte[] {});
	}

	/**
	 * Clearing the queue keeps unsent requests from going out after a later start.
	 */
	public final void stop() {
		sender.stop();
		sender.clearQueue();
		socket.close();
	}

	@Override
	public final void onClosed() {}

	@Override
	public final void onPacket(byte[] buffer, int length, InetAddress address, int port) {
		String msg = new String(buffer, 0, length);
		// Reply fields 2 to 5: label, model, serial, firmware
		String[] args = msg.split(",");
		// Replies with fewer than six comma fields are dropped; without a listener, parsed replies
		// are discarded.
		if (args.length < 6)
			return;

		DeviceInfo response = new DeviceInfo();
		response.address = address;
		response.label = args[2];
		response.model = args[3];
		response.serial = args[4];
		response.firmware = args[5];
		if (listener != null) {
			listener.onDeviceFound(response);
		}
	}
}
