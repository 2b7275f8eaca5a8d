/*
 * Answers protocol messages for a DeviceClient and collects definition trees. Outgoing bytes go
 * through the client's sendBytes. Definitions are registered in the shared ComponentTree and then
 * passed, with their node tree, to responder. Commands other than 260, 272 and 276 are ignored.
 */
package lorviDex.device;

import lorviDex.component.Definition;
import lorviDex.component.Node;
import lorviDex.io.DataReader;
import lorviDex.message2.Message;
import lorviDex.message2.MessageFactory;
import lorviDex.message2.Value;
import lorviDex.service.ServiceListener;
import lorviDex.util.Callbacks;

import java.util.ArrayList;
import java.util.List;

public final class MessageHandler implements ServiceListener<Message> {
	private final DeviceClient sink;
	private final MessageFactory codec;
	private final ComponentTree pathIndex;
	public Callbacks.Handler<Definition, Node> responder;
	private final List<String> seenNames = new ArrayList<>();

	public MessageHandler(DeviceClient sink, MessageFactory codec, ComponentTree pathIndex, DeviceClient responder) {
		this.sink = sink;
		this.codec = codec;
		this.pathIndex = pathIndex;
		this.responder = responder;
	}

	public void sendMessage(String type, String data) {
		Message message = MessageFactory.createNamedRequest(type, data);
		sink.sendBytes(message.encode().toBytes());
	}

	@Override
	public void handle(Message message) {
		if (message.payload.command == 260) {
			if (message.payload.direction == 1) {
				// The received message is changed in place and sent back; only direction 1
				// triggers this reply.
				message.payload.direction = 16;
				sink.sendBytes(message.encode().toBytes());
			}
		} else if (message.payload.command == 272) {
			String id = ((Value.StringValue) message.payload.values.get(1)).text;

			// seenNames makes the reply happen once per id, so repeats of an id are dropped.
			if (seenNames.contains(id))
				return;
			seenNames.add(id);

			Value.ByteArrayValue value = (Value.ByteArrayValue) message.payload.values.get(3);

			// The reply carries the received bytes from slot 3 plus 16 zero bytes. It is followed
			// by a simple message of the same type.
			Message response = MessageFactory.createWithData(message.messageType, id, value.bytes, new byte[16]);
			sink.sendBytes(response.encode().toBytes());

			sink.sendBytes(MessageFactory.createSimple(response.messageType).encode().toBytes());
		} else if (message.payload.command == 276) {
			Value.ByteArrayValue value = (Value.ByteArrayValue) message.payload.values.get(7);
			Definition definition = new Definition();
			DataReader reader = new DataReader(value.bytes);
			// definition.read and readNode consume the same reader in turn. register runs before
			// responder, so the root can already be resolved when responder runs.
			definition.read(reader);

			// Add roots
			pathIndex.register(definition);

			// Read the node tree of the root
			Node component = definition.root.readNode(reader);

			// Allow responder to send requests
			responder.exec(definition, component);
		}
	}
}
