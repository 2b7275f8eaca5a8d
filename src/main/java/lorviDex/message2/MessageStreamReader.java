/*
 * Splits a byte stream into messages with a two-phase loop. Phase 0 waits for the eight header
 * bytes and reads type and length; phase 1 waits for that many payload bytes, decodes them and
 * passes the message to listener. remaining tells the inherited fill how many bytes the current
 * phase still needs. listener must be set before the first complete message arrives.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.service.ServiceListener;
import lorviDex.stream.ChunkAccumulator;

import java.nio.charset.StandardCharsets;

// state machine!
public final class MessageStreamReader extends ChunkAccumulator<ByteBuf> {
	private Message current;

	private int phase = 0;

	public ServiceListener<Message> listener;

	public MessageStreamReader() {
		super(new ByteBuf(1024));
		remaining = 8; // enough for message header
	}

	public final void feed(byte[] data, int offset, int length) {
		int readOffset = offset;
		while (true) {
			readOffset = fill(data, readOffset, length);
			if(remaining != 0) {
				break;
			}

			if (phase == 0) {
				current = readMessage(buffer);
				remaining = current.length; // known length - continue reading payload
				phase = 1;
			} else {
				current.decode(buffer);

				remaining = 8; // again, enough for message header
				phase = 0;

				listener.handle(current);
				// Dropping header plus payload, e.g. 8 + 20 = 28 bytes, leaves the buffer starting
				// at the next message.
				buffer.discard(8 + current.length);
			}
		}
	} 

	public static Message readMessage(ByteBuf input) {
		
		String type = new String(input.readBytes(4), StandardCharsets.US_ASCII);
		if (type.equals("YMDP")) {
			YmdpMessage msg = new YmdpMessage();
			msg.messageType = type;
			msg.readBody(input);
			return msg;
		} else if (type.equals("YSDP")) {
			YsdpMessage msg = new YsdpMessage();
			msg.messageType = type;
			msg.readBody(input);
			return msg;
		} else if (type.equals("EEVT")) {
			EventMessage msg = new EventMessage();
			msg.messageType = type;
			msg.readBody(input);
			return msg;
		} else {
			RawMessage msg = new RawMessage();
			msg.messageType = type;
			msg.readBody(input);
			return msg;
		}
	}

}
