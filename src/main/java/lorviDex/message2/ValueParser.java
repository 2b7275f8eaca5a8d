/*
 * Reads one value from the current buffer position by splitting the header byte into a type nibble
 * and a low nibble, and returns null for any combination it does not recognise, such as type 1
 * with low nibble 3.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;

public final class ValueParser {
	public static Value parse(ByteBuf in) {
		byte header = in.readByte();

		int typeCode = ((header >> 4) & 0xf);

		if (typeCode == 0) {
			Value.InlineBytesValue result = new Value.InlineBytesValue();
			result.header = header;
			int length = result.header & 0xf;
			// A zero nibble means the length is in the next byte, read unsigned; at the end of the
			// buffer the data is empty.
			if (length == 0 && in.position() < in.array().length) {
				length = in.readByte() & 0xff;
			}
			result.data = in.readBytes(length);
			return result;
		}

		int arrayItemTypeCode = ((header) & 0xf);

		if (typeCode == 1) {
			if (arrayItemTypeCode == 0) {
				Value.SingleByteValue value = new Value.SingleByteValue();
				value.header = 0x11;
				value.value = in.readByte();
				return value;
			}
			if (arrayItemTypeCode == 1) {
				Value.ByteArrayValue value = new Value.ByteArrayValue();
				value.header = header;
				value.readLength(in);
				return value;
			}
			if (arrayItemTypeCode == 2) {
				Value.ShortArrayValue value = new Value.ShortArrayValue();
				value.header = header;
				value.readLength(in);
				return value;
			}
			if (arrayItemTypeCode == 4) {
				Value.IntArrayValue intArrayValue = new Value.IntArrayValue();
				intArrayValue.header = header;
				intArrayValue.readLength(in);
				return intArrayValue;
			}
		}
		// Type 2 is only recognised with 4-byte items.
		if (typeCode == 2 && arrayItemTypeCode == 4) {
			Value.CompactIntArrayValue intArrayValue = new Value.CompactIntArrayValue();
			intArrayValue.header = header;
			intArrayValue.readLength(in);
			return intArrayValue;
		}
		// Strings are accepted whatever the low nibble holds.
		if (typeCode == 3) {
			Value.StringValue value = new Value.StringValue();
			value.header = header;
			value.readLength(in);
			return value;
		}
		return null;
	}
}
