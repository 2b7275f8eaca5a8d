/*
 * Holds a device identity record in its own flat layout instead of a value container: flags, key
 * size, a 16-byte key area, a 6-byte token, a length-prefixed model, a two-byte field, then name,
 * version and build each prefixed by a length byte, and serial running to the end. encode writes
 * this after the type and a two-byte size; decode reads it from the next length bytes.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;

import java.nio.charset.StandardCharsets;

public final class YsdpMessage extends Message {
	public String model = "_ypax-dm";
	public String name = "";
	public String version = "";
	public String build = "";
	public String serial = "";

	public byte keySize = 4;
	public byte[] key;

	public byte[] token = new byte[6];

	public byte flags = 0;


	public YsdpMessage() {
		this.messageType = "YSDP";
	}

	public YsdpMessage(String model, String name, String version, String build, byte[] key, byte[] token) {
		this();
		this.model = model;
		this.name = name;
		this.version = version;
		this.build = build;
		this.key = key;
		this.token = token;
	}

	@Override
	final void readBody(ByteBuf in) {
		this.length = ByteReader.intCodec.readInt(in);
	}

	@Override
	public final ByteBuf encode() {
		// 18 covers flags, key size and the 16-byte key area, 1 the model length byte and 2 the
		// field after the model; e.g. a 6-byte token and an 8-character model give 35 before the
		// other values.
		int payloadSize = 18 + token.length + 1 + model.length() + 2;
		String[] otherValues = {name, version, build, serial};
		int otherValuesSize = 0;
		for (String value : otherValues) {
			otherValuesSize += value.length() + 1;
		}
		// For example name "a", version "1.0", empty build and serial "X" give 2 + 4 + 1 + 2 - 1 =
		// 8.
		otherValuesSize--; // no trailing array size for serial
		payloadSize += otherValuesSize;

		ByteBuf packet = new ByteBuf(payloadSize + 6);
		byte[] type = messageType.getBytes(StandardCharsets.US_ASCII);
		packet.writeBytes(type);
		int pad = 4 - messageType.length();
		if (pad > 0) {
			packet.writeZeros(pad);
		}

		ByteReader.intCodec.writeShort(packet, payloadSize);

		packet.writeByte(flags);
		packet.writeByte(keySize);

		// A 4-byte key is followed by 12 zeros to fill the 16-byte area; with any other key size
		// the key array must itself be 16 bytes to match the size above.
		if (keySize == 4) {
			packet.writeBytes(key);
			packet.writeZeros(12);
		} else {
			packet.writeBytes(key);
		}
		packet.writeBytes(token);
		packet.writeByte((byte) model.length());
		packet.writeBytes(model.getBytes(StandardCharsets.US_ASCII));
		ByteReader.intCodec.writeShort(packet, otherValuesSize);

		for (int i = 0; i < otherValues.length; i++) {
			String valueString = otherValues[i];
			boolean last = i + 1 >= otherValues.length;
			if (!last) {
				packet.writeByte((byte) valueString.length());
			}
			if (!valueString.isEmpty()) {
				packet.writeBytes(valueString.getBytes(StandardCharsets.US_ASCII));
			}
		}
		return packet;
	}

	@Override
	public final void decode(ByteBuf in) {
		byte[] content = in.readBytes(this.length);
		ByteBuf inputBuffer = new ByteBuf(content);
		flags = inputBuffer.readByte();
		keySize = inputBuffer.readByte();
		if (keySize == 4) {
			key = inputBuffer.readBytes(4);
			inputBuffer.skip(12);
		} else {
			key = inputBuffer.readBytes(16);
		}
		token = inputBuffer.readBytes(6);
		byte modelLength = inputBuffer.readByte();
		model = inputBuffer.readString(modelLength & 0xFF, StandardCharsets.US_ASCII);
		// Together with the next skip, passes over the two-byte field encode writes after the
		// model.
		inputBuffer.skip(1); // size
		inputBuffer.skip(1);
		name = readString(inputBuffer);
		version = readString(inputBuffer);
		build = readString(inputBuffer);
		serial = inputBuffer.readString(inputBuffer.array().length - inputBuffer.position(), StandardCharsets.US_ASCII);
	}

	private static String readString(ByteBuf inputBuffer) {
		if (inputBuffer.position() >= inputBuffer.array().length) {
			return "";
		}
		byte size = inputBuffer.readByte();
		int length = size & 0xff;
		// A declared length that overruns the content yields an empty string, with the length byte
		// already consumed.
		if (inputBuffer.position() + length > inputBuffer.array().length) {
			return "";
		}
		return inputBuffer.readString(length, StandardCharsets.US_ASCII);
	}

	@Override
	public final String toString() {
		return model + ' ' + name + ' ' + version;
	}
}
