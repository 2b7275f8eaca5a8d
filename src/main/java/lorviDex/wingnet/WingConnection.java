/*
 * Finds WING consoles on the network and opens a session to a chosen one, with WingDiscovery
 * sending the UDP requests and this class as its listener. startProbing sets active and sends
 * requests with the fallback flag on, and each reply is then reported as an endpoint.
 * onDeviceFound(NetworkInfo) clears active and aims the requests at one address, so the next reply
 * opens the WingTransport and is reported through onServiceRemoved with a WingSession attached.
 * Network failures go to onNameAdded with the exception message.
 */
package lorviDex.wingnet;

import lorviDex.config.JsonObject;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;
import lorviDex.transport.AbortedException;
import lorviDex.net.NetworkException;
import lorviDex.value.TypeCodec;
import lorviDex.winglink.WingTransport;
import lorviDex.wire.Messages;
import lorviDex.wire.PathHash;

import java.net.InetAddress;
import java.net.SocketException;

public final class WingConnection extends DiscoveryBase implements DeviceListener {

	private final WingTransport transport = new WingTransport();
	private final WingDiscovery discovery;
	/**
	 * True while probing; decides whether a reply only lists an endpoint or starts a connection.
	 */
	private boolean active;

	public WingConnection(JsonObject config) {
		super(config);
		discovery = new WingDiscovery();
		discovery.listener = this;
	}

	@Override
	public final void startProbing() {
		active = true;
		try {
			InetAddress address = getAddress();
			discovery.socket.setLocalAddress(address);
			discovery.sender.fallback = true;
			discovery.start();
		} catch (NetworkException ex) {
			onNameAdded(ex.getMessage());
		} catch (SocketException error) {
			onNameAdded(error.getMessage());
		}
	}

	@Override
	public final void onDeviceFound(NetworkInfo info) {
		active = false;
		try {
			discovery.sender.fallback = false;
			discovery.socket.setDestination(info.address);
			discovery.start();
		} catch (NetworkException ex) {
			onNameAdded(ex.getMessage());
		}
	}

	@Override
	public final void startListening() {
		discovery.stop();
	}

	@Override
	public final void stopListening() {
		discovery.stop();
	}

	@Override
	public final void resetState() {
		discovery.stop();
		transport.close();
	}

	@Override
	public final void onDeviceFound(DeviceInfo info) {
		// Model strings map to display names: wing-compact and wing-rack get their own, and
		// anything else is named Wing.
		String name = info.model;
		if (name.equals("wing-compact")) {
			name = "Wing Compact";
		} else if (name.equals("wing-rack")) {
			name = "Wing Rack";
		} else {
			name = "Wing";
		}

		if (active) {
			Endpoint endpoint = new Endpoint(name, info.label, info.firmware,
					new NetworkInfo(info.address), null);
			onServiceAdded(endpoint);
		} else {
			NetworkInfo networkInfo =  new NetworkInfo(info.address);
			try {
				// The setup messages, a one and a request for $syscfg.consolename, are written
				// before link.open; reader and worker start last.
				transport.link.setPort(0);
				transport.link.setTarget(networkInfo.address);
				transport.heartbeat.enqueue(new byte[] {});
				transport.stream.write(Messages.encodeInt(1));
				transport.stream.write(Messages.encodeNode(PathHash.hash("$syscfg.consolename"), new TypeCodec.ByteCodec(), null));
				transport.link.open();
				transport.reader.start();
				transport.worker.start();
			} catch (NetworkException ex) {
				discovery.stop();
				onNameAdded(ex.getMessage());
				return;
			} catch (AbortedException aborted) {
				discovery.stop();
				return;
			}
			discovery.stop();
			Endpoint endpoint = new Endpoint(name, info.label, info.firmware,
					networkInfo, new WingSession(transport));
			onServiceRemoved(endpoint);
		}
	}
}
