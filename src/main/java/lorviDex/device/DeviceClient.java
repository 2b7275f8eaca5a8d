/*
 * Runs a UDP session with a device. Datagrams on udpSocket are fed to a MessageStreamReader, whose
 * decoded messages come back to handle; there MessageHandler answers protocol traffic first, and
 * value updates are rebuilt into slash paths for eventListener. Definition trees reach exec
 * through MessageHandler's responder and are flattened by ComponentTree.walkComponents. Packets
 * from the broadcast and multicast sockets skip decoding and go raw to dataListener. start starts
 * the keep-alive task and then opens the sockets.
 */
package lorviDex.device;

import lorviDex.component.Definition;
import lorviDex.component.Element;
import lorviDex.component.Node;
import lorviDex.keepalive.KeepAliveTask;
import lorviDex.message2.EventMessage;
import lorviDex.message2.Message;
import lorviDex.message2.MessageFactory;
import lorviDex.message2.MessageStreamReader;
import lorviDex.message2.Value;
import lorviDex.service.ServiceListener;
import lorviDex.udp.ByteSink;
import lorviDex.udp.Connection;
import lorviDex.udp.MulticastReceiver;
import lorviDex.udp.PacketReceiver;
import lorviDex.udp.UdpServer;
import lorviDex.util.Callbacks;

import java.net.InetAddress;
import java.util.List;

public final class DeviceClient extends Connection<DeviceClient> implements Callbacks.Handler, ServiceListener {
	public String productName;
	String protocolVersion;
	public String firmwareVersion;
	/**
	 * No-op default. dataListener is initialised with this same object, so assigning a new
	 * eventListener later does not redirect raw packets.
	 */
	public PacketListener eventListener = new PacketListener() {
		@Override
		public void onValue(String path, Object value) {}

		@Override
		public void onNode(Node node) {}

		@Override
		public void onRaw(byte[] data, int length) {}

		@Override
		public void handle(Message message) {}
	};

	// Sockets of the connection
	public final UdpServer udpSocket = new UdpServer(50368);
	public final UdpServer broadcastSocket = new UdpServer(50272, 50272);
	/**
	 * Takes the meter packets instead of broadcastSocket when discovery binds it to the console's
	 * multicast group; its packets also go straight to onRaw.
	 */
	public final MulticastReceiver multicastSocket = new MulticastReceiver();
	/**
	 * Receives the raw packets of broadcastSocket and multicastSocket.
	 */
	public PacketListener dataListener = eventListener;

	// Message decoder
	private final MessageStreamReader encoder = new MessageStreamReader();

	public final KeepAliveTask keepAlive = new KeepAliveTask(udpSocket, this, 5000, 2000) {
		@Override
		public byte[] createPacket() {
			// Create a keep-alive packet
			return EventMessage.create("KeepAlive", "").encode().toBytes();
		}
	};

	// Path tracking
	private final ComponentTree componentTree = new ComponentTree();

	private final MessageFactory messageFactory = new MessageFactory();
	/**
	 * Must stay below messageFactory and componentTree, because field initialisers run in order
	 * and would otherwise pass null. The client starts as the responder, so definitions reach
	 * exec.
	 */
	public final MessageHandler messageHandler = new MessageHandler(this, messageFactory, componentTree, this);

	public final PropertyHandler propertyHandler = new PropertyHandler();

	public DeviceClient() {
		broadcastSocket.interval = 2000;

		ReceiveCallback receiveCallback = new ReceiveCallback();
		broadcastSocket.addListener(receiveCallback);
		multicastSocket.addListener(receiveCallback);

		// Decoded messages are passed to this client
		encoder.listener = this;

		// Received packets of the socket are passed to this client
		udpSocket.addListener(this);
		udpSocket.packetSize = 1200;

		// Sockets managed by the connection
		socketGroup.sockets = new ByteSink[]{
				udpSocket,
				broadcastSocket,
		};
	}

	public void sendBytes(byte[] buffer) {
		udpSocket.send(buffer);
	}

	/**
	 * Stores path as first and value as second. sendRequest finds a root by matching its name
	 * against value, so a request for a root is only sent after a call whose value is that root
	 * name.
	 */
	public void sendProperty(String path, String value) {
		// Add pair to index for later reference
		componentTree.addPair(path, value);

		// Begin datafeed
		messageHandler.sendMessage(path, value);
	}

	/**
	 * Nothing is sent unless the path resolves against a registered root and sendProperty has
	 * paired that root name. The path paired with it becomes the first argument of the request.
	 */
	public void sendRequest(String relativePath, Value.SizedValue input) {
		// Resolve the path into a node tree path
		ResolvedPath resolved = componentTree.resolve(relativePath);
		if (resolved == null)
			return;

		// Look up the name paired with the root
		String parent = componentTree.findFirstByValue(resolved.name);
		if (parent == null)
			return;

		// Send a single control event
		sendBytes(MessageFactory.createWithParams(parent, resolved.name, resolved, input).encode().toBytes());
	}

	@Override
	public void start() {
		keepAlive.start();
		socketGroup.open();
	}

	@Override
	public void close() {
		keepAlive.stop();
		// multicastSocket is not among the socketGroup sockets, so it is closed separately.
		multicastSocket.close();
		super.close();
	}

	@Override
	public void onPacket(byte[] input, int length, InetAddress remoteAddress, int remotePort) {
		encoder.feed(input, 0, length); // UDP Packets are parsed directly
	}

	@Override
	public void handle(Object message) {
		// MessageHandler sees every message, EEVT included, before any forwarding. lastReceived
		// uses System.nanoTime, so it only compares with other nanoTime readings.
		Message fullMessage = (Message) message;

		messageHandler.handle(fullMessage);

		// Record the time of the last received message
		keepAlive.lastReceived = System.nanoTime();

		// Messages of type EEVT are not forwarded
		if (!fullMessage.messageType.equals("EEVT")) {
			// Command 273 carries the root name in slot 1, a sub path in slot 4, instances in slot
			// 5 and the value in slot 7. It is reported through onValue and never reaches
			// eventListener.handle.
			if (fullMessage.payload.command == 273) {
				String rootPath = ((Value.StringValue) fullMessage.payload.values.get(1)).text;
				Value subPath = fullMessage.payload.values.get(4);
				Value.IntArrayBase indicesOfPath = (Value.IntArrayBase) fullMessage.payload.values.get(5);
				String path;
				// Names are matched level by level, using the instance at the same position.
				// Example: root "Mixer", names "Channel/Fader", instances [3,0], Channel count 8
				// and Fader count 1 give "Mixer/Channel,3/Fader". An unknown root, an unmatched
				// name or too few instances leaves path null.
				if (subPath instanceof Value.StringValue) {
					// Match the element names of the sub path below the root
					String names = ((Value.StringValue) subPath).text;
					StringBuilder builder = new StringBuilder(rootPath);
					resolveByName:
					{
						Element element = componentTree.nodes.get(rootPath);
						if (element == null) {
							path = null;
							break resolveByName;
						}
						String[] pieces = names.split("/");
						for (int i = 0; i < pieces.length; i++) {
							String piece = pieces[i];
							if (i >= indicesOfPath.values.length) {
								path = null;
								break resolveByName;
							}
							int instance = indicesOfPath.values[i];
							List<Element> children = element.getChildren();
							if (children == null) {
								path = null;
								break resolveByName;
							}
							boolean found = false;
							for (Element child : children) {
								if (!child.name.equals(piece))
									continue;
								builder.append('/').append(child.name);
								if (child.count > 1 || instance > 0)
									builder.append(',').append(instance);
								element = child;
								found = true;
								break;
							}
							if (!found) {
								path = null;
								break resolveByName;
							}
						}
						path = builder.toString();
					}
				} else {
					// Apply element/num/value
					ResolvedPath resolved = new ResolvedPath(rootPath,
							((Value.IntArrayBase) subPath).values,
							indicesOfPath.values);
					// Here slot 4 holds child positions. Positions [1,0] with instances [2,0] take
					// the root's second child, then its first child, giving
					// "Mixer/Channel,2/Fader" if Fader's count is 1. A position out of range or
					// too few instances gives null. No positions gives the root name with a
					// trailing slash.
					StringBuilder builder = new StringBuilder(resolved.name);
					builder.append('/');
					Element element = componentTree.nodes.get(resolved.name);
					if (element == null) {
						path = null;
					} else {
						int i = 0;
						while (true) {
							if (i >= resolved.indices.length) {
								path = builder.toString();
								break;
							}
							if (i >= resolved.counts.length) {
								path = null;
								break;
							}
							int index = resolved.indices[i];
							int instance = resolved.counts[i];
							List<Element> children = element.getChildren();
							if (children == null || index < 0 || index >= children.size()) {
								path = null;
								break;
							}
							element = children.get(index);
							builder.append(element.name);
							if (element.count > 1 || instance > 0)
								builder.append(',').append(instance);
							if (i + 1 < resolved.indices.length)
								builder.append('/');
							i++;
						}
					}
				}
				// onValue is still called when path is null.
				Value value = fullMessage.payload.values.get(7);
				eventListener.onValue(path, value.toObject());
				return;
			}

			eventListener.handle(fullMessage);
		}
	}

	@Override
	public void exec(Object sender, Object arg) {
		// Each field value is reported under its walkComponents path, such as
		// "Mixer/Channel,3/Level", before onNode receives the whole tree.
		Definition definition = (Definition) sender;
		Node node = (Node) arg;

		// Report every field value of the node tree
		ComponentTree.walkComponents("", node, (path, value) -> {
			eventListener.onValue(path, value);
		});

		// Report the node tree itself
		eventListener.onNode(node);
	}

	/**
	 * Shared by broadcastSocket and multicastSocket. Each packet goes undecoded to whatever
	 * dataListener holds at that moment.
	 */
	final class ReceiveCallback implements PacketReceiver {
		@Override
		public void onPacket(byte[] packet, int length, InetAddress remoteAddress, int remotePort) {
			dataListener.onRaw(packet, length);
		}

		@Override
		public void onIdle() {
		}
	}

	/**
	 * Runs only when installed as messageHandler.responder, and acts only on the definition named
	 * "Property". It copies three strings from fixed paths, makes the client itself the responder
	 * for later definitions, and sets the socket group state. Other definitions are ignored while
	 * it is the responder.
	 */
	public final class PropertyHandler implements Callbacks.Handler {
		PropertyHandler() {
		}

		@Override
		public void exec(Object sender, Object arg) {
			Definition definition = (Definition) sender;
			Node node = (Node) arg;

			if (definition.name.equals("Property")) {
				ComponentTree.walkComponents("", node, (path, value) -> {
					if (path.equals("Property/Specification/Unit/ProductName"))
						productName = (String) value;
					else if (path.equals("Property/Specification/Unit/ProtocolVersion"))
						protocolVersion = (String) value;
					else if (path.equals("Property/Specification/Unit/FirmwareVersion"))
						firmwareVersion = (String) value;
				});
				// Further definitions go to the client itself
				messageHandler.responder = DeviceClient.this;

				socketGroup.setState(100);
			}
		}
	}
}
