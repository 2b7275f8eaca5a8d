/*
 * Encodes a generic message as a 4-byte ASCII type, a 4-byte payload size, then the container; its
 * header reader takes only the length.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;

import java.nio.charset.StandardCharsets;

public class RawMessage extends Message {

	@Override
	final void readBody(ByteBuf in) {
		this.length = ByteReader.intCodec.readInt(in); // 8 = header size, 4 for type 4 for payload length
	}

	@Override
	public final ByteBuf encode() {
		int payloadSize = payload.size();
		ByteBuf packet = new ByteBuf(payloadSize + 8);
		byte[] type = messageType.getBytes(StandardCharsets.US_ASCII);
		packet.writeBytes(type);
		// A type shorter than four characters is zero-padded, e.g. "AB" gets two zero bytes.
		int pad = 4 - messageType.length();
		if (pad > 0) {
			packet.writeZeros(pad);
		}
		ByteReader.intCodec.writeInt(packet, payloadSize);
		payload.write(packet);
		return packet;
	}
}
