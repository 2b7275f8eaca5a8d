/*
 * Defines the self-describing binary values carried in message payloads. Each written value begins
 * with one header byte whose high nibble is a type code and, for length-prefixed kinds, whose low
 * nibble is the item width; ValueParser reads them back by the same nibbles. size() must equal the
 * bytes write() emits, because ContainerValue sizes its buffer from its items' sizes before
 * writing them. A container nests its command, direction and items inside a byte array value.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class Value {
	/*
	 *  Value types:
	 *
	 *  Length prefixed
	 *  ----------------
	 *  ByteArray
	 *  ShortArray
	 *  IntArray
	 *  String - null terminated
	 *
	 *  Other
	 *  -----
	 *  InlineBytes - inline byte array. The size is in the low nibble of the header, or in the next byte when that nibble is zero.
	 *  Container - command, direction and items, written as a ByteArray
	 *  SingleByte - a single byte after the header
	 *
	 *  CompactIntArray - int array with type code 2
	 */
	public byte header;



	/**
	 * The base form is only the header byte, matching size() of 1; sized subclasses build on it.
	 */
	public void write(ByteBuf out) {
		out.writeByte(header);
	}

	public int size() {
		return 1;
	}

	public abstract Object toObject();

	// used to package up a message with command, direction and params.
	public final static class ContainerValue extends Value {
		public int command;
		public byte direction = 1;
		/**
		 * Filled by Message.decode from the received count; write ignores it and uses
		 * items.size().
		 */
		public byte paramCount;
		public final List<Value> items = new ArrayList<>();
		/** The items under the name the message handlers read them by. */
		public final List<Value> values = items;


		@Override
		public final void write(ByteBuf out) {
			ByteBuf content = new ByteBuf(contentSize());
			ByteReader.intCodec.writeShort(content, command);
			content.writeByte(direction);
			// The count is cast to a byte, so only the low eight bits of items.size() are written.
			content.writeByte((byte) items.size());
			for (Value value : items) {
				value.write(content);
			}
			// Wrapping the content in a byte array gives header 0x11 and a 4-byte length, the form
			// Message.decode unwraps.
			ByteArrayValue vaal = new ByteArrayValue();
			vaal.bytes = content.array();
			vaal.write(out);
		}

		private int contentSize() {
			int size = 4; // command (2), direction, item count
			for (Value value : items) {
				size += value.size();
			}
			return size;
		}

		@Override
		public final int size() {
			// An empty byte array costs 5 bytes (header plus length), so a container with no items
			// has size 5 + 4 = 9.
			return new ByteArrayValue(new byte[0]).size() + contentSize();
		}

		@Override
		public final Object toObject() {
			return items;
		}
	}

	public final static class SingleByteValue extends Value {
		byte value;

		@Override
		public final void write(ByteBuf out) {
			// Written with header 0x10, type code 1 and low nibble 0, which the parser reads back
			// as a single byte.
			out.writeByte((byte) 0x10);
			out.writeByte(value);
		}

		@Override
		public final int size() {
			return 2;
		}

		@Override
		public final Object toObject() {
			return value;
		}
	}

	public final static class InlineBytesValue extends Value {

		public byte[] data;


		@Override
		public final void write(ByteBuf out) {
			// Lengths 1 to 15 fit in the header's low nibble; empty or longer data need a zero
			// header and a separate length byte, e.g. 3 bytes encode as 0x03 plus the data, 20
			// bytes as 0x00, 0x14 plus the data. Above 255 the length byte keeps only the low
			// eight bits.
			if(data.length > 0xf || data.length == 0) {
				header = 0;
				out.writeByte(header);
				out.writeByte((byte)data.length);
			}
			else {
				header = (byte) (data.length & 0xf);
				out.writeByte(header);
			}

			out.writeBytes(data);
		}

		@Override
		public final int size() {
			return (data.length > 0xf || data.length == 0 ? 2 : 1) + data.length;
		}

		@Override
		public final Object toObject() {
			return data;
		}
	}

	public abstract static class SizedValue extends Value {

		int length;

		/**
		 * Reads the 4-byte element count and rejects a negative count or one larger than the bytes
		 * left in the backing array; subclasses then read the elements.
		 */
		public void readLength(ByteBuf buffer) {
			this.length = ByteReader.intCodec.readInt(buffer);
			int available = buffer.array().length - buffer.position();
			if (length < 0 || length > available) {
				throw new IndexOutOfBoundsException("length " + length + " exceeds " + available + " available bytes");
			}
		}

		@Override
		public void write(ByteBuf out) {
			// The header is typeCode in the high nibble and itemSize in the low one, e.g. a short
			// array gives 0x12 and a string 0x31.
			header = (byte) ((typeCode() & 0xf) << 4);
			header |= itemSize() & 0xf;
			super.write(out);

			// length is refreshed from count() before it is written, and StringValue.write then
			// uses it as its field width.
			this.length = count();
			ByteReader.intCodec.writeInt(out, length);
		}

		protected abstract int typeCode();

		protected abstract int itemSize();

		protected abstract int count();

		@Override
		public final int size() {
			// One header byte, the 4-byte count, then the elements, e.g. an int array {0} takes 1
			// + 4 + 4 = 9 bytes.
			return super.size() + 3 + 1 + itemSize() * count();
		}
	}

	public abstract static class IntArrayBase extends SizedValue {
		public int[] values;

		public IntArrayBase() {
		}

		public IntArrayBase(int[] values) {
			this.values = values;
		}

		@Override
		protected abstract int typeCode();

		@Override
		protected abstract int itemSize();

		@Override
		protected final int count() {
			return values.length;
		}
	}

	public final static class ByteArrayValue extends SizedValue {
		public byte[] bytes;

		public ByteArrayValue() {
		}

		public ByteArrayValue(byte[] data) {
			this.bytes = data;
		}

		@Override
		public final void readLength(ByteBuf buffer) {
			super.readLength(buffer);
			bytes = buffer.readBytes(length);
		}

		@Override
		public final void write(ByteBuf out) {
			super.write(out);
			out.writeBytes(bytes);
		}

		@Override
		public final Object toObject() {
			return bytes;
		}

		@Override
		protected final int typeCode() {
			return 1;
		}

		@Override
		protected final int itemSize() {
			return 1;
		}

		@Override
		protected final int count() {
			return bytes.length;
		}
	}

	public final static class ShortArrayValue extends IntArrayBase {

		public ShortArrayValue() {
		}

		public ShortArrayValue(int[] values) {
			super(values);
		}

		@Override
		public final void readLength(ByteBuf buffer) {
			super.readLength(buffer);
			values = new int[length];
			for (int i = 0; i < length; i++) {
				values[i] = ByteReader.intCodec.readShort(buffer);
			}
		}

		@Override
		public final void write(ByteBuf out) {
			super.write(out);
			for (int value : values) {
				ByteReader.intCodec.writeShort(out, value);
			}
		}

		@Override
		public final Object toObject() {
			// Only the first element is returned, so this needs a non-empty array.
			return values[0];
		}

		@Override
		protected final int typeCode() {
			return 1;
		}

		@Override
		protected final int itemSize() {
			return 2;
		}
	}

	public final static class IntArrayValue extends IntArrayBase {

		public IntArrayValue() {
		}

		public IntArrayValue(int[] values) {
			super(values);
		}

		@Override
		public final void readLength(ByteBuf buffer) {
			super.readLength(buffer);
			values = new int[this.length];
			for (int i = 0; i < length; i++) {
				values[i] = ByteReader.intCodec.readInt(buffer);
			}
		}

		@Override
		public final void write(ByteBuf out) {
			super.write(out);
			for (int value : values) {
				ByteReader.intCodec.writeInt(out, value);
			}
		}

		@Override
		public final Object toObject() {
			return values[0];
		}

		@Override
		protected final int typeCode() {
			return 1;
		}

		@Override
		protected final int itemSize() {
			return 4;
		}
	}

	public final static class CompactIntArrayValue extends IntArrayBase {

		public CompactIntArrayValue() {
		}

		public CompactIntArrayValue(int[] values) {
			super(values);
		}

		@Override
		public final void readLength(ByteBuf buffer) {
			super.readLength(buffer);
			values = new int[length];
			for (int i = 0; i < length; i++) {
				values[i] = ByteReader.intCodec.readInt(buffer);
			}
		}

		@Override
		public final void write(ByteBuf out) {
			super.write(out);
			for (int value : values) {
				ByteReader.intCodec.writeInt(out, value);
			}
		}

		@Override
		public final Object toObject() {
			return values[0];
		}

		@Override
		protected final int typeCode() {
			// Same body as IntArrayValue but type code 2, giving header 0x24.
			return 2;
		}

		@Override
		protected final int itemSize() {
			return 4;
		}
	}

	public final static class StringValue extends SizedValue {
		public String text;

		public StringValue() {
		}

		public StringValue(String text) {
			this.text = text;
		}

		@Override
		public final void readLength(ByteBuf buffer) {
			super.readLength(buffer);
			text = buffer.readString(length, StandardCharsets.US_ASCII);
		}

		@Override
		public final void write(ByteBuf out) {
			super.write(out);
			// The text goes into a field of length bytes, one more than its character count.
			out.writePadded(text.getBytes(StandardCharsets.US_ASCII), length);
		}

		@Override
		public final Object toObject() {
			return this.text;
		}

		@Override
		protected final int typeCode() {
			return 3;
		}

		@Override
		protected final int itemSize() {
			return 1;
		}

		@Override
		protected final int count() {
			// For example "ab" counts 3, so the value takes 5 + 3 = 8 bytes.
			return text.length() + 1; // + 0 char
		}

	}
}
