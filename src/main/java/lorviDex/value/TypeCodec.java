/*
 * Decodes and encodes single tagged values. Each codec claims tags from minTag to maxTag, and
 * decode returns null for a tag outside that range. Otherwise decodeValue reads any payload from a
 * ByteReader positioned after the tag. encode writes the tag at index 5 and the payload from index
 * 6, and sizeOf counts tag plus payload, so a buffer needs at least 5 plus sizeOf(value) bytes.
 * Multi-byte payloads go through ByteReader.intCodec, and too few remaining bytes raise
 * CodecException.
 */
package lorviDex.value;

import lorviDex.buffer.ByteReader;

public abstract class TypeCodec<T> {
    public final byte maxTag;
    public final byte minTag;

    protected TypeCodec(byte tag) {
        this.minTag = tag;
        this.maxTag = tag;
    }

    protected TypeCodec(byte minTag, byte maxTag) {
        this.minTag = minTag;
        this.maxTag = maxTag;
    }

    /**
     * Comparisons use signed bytes, so unsigned tags above 127 appear as negatives; StringCodec's
     * 128 to 191 is -128 to -65 here. A null return means the tag belongs to another codec, not
     * that decoding failed.
     */
    public final T decode(byte tag, ByteReader byteReader) throws CodecException {
        if (tag < this.minTag || tag > this.maxTag) {
            return null;
        }
        return decodeValue(tag, byteReader);
    }

    public abstract void encode(byte[] buffer, T value);

    protected abstract T decodeValue(byte tag, ByteReader byteReader) throws CodecException;

    public abstract int sizeOf(T value);

    /**
     * The tag itself is the value, 0 to 63, with no payload; tag 42 decodes to 42. Callers must
     * keep encoded values in that range for them to decode back here.
     */
    public static final class SmallIntCodec extends TypeCodec<Integer> {
        public SmallIntCodec() {
            super((byte) 0, (byte) 63);
        }

        @Override
        public final int sizeOf(Integer value) {
            return 1;
        }

        @Override
        protected final Integer decodeValue(byte tag, ByteReader byteReader) {
            return Integer.valueOf(tag & 255);
        }

        @Override
        public final void encode(byte[] buffer, Integer value) {
            buffer[5] = (byte) value.intValue();
        }
    }

    /**
     * Packs the length into the tag as unsigned 128 + length - 1, which covers lengths 1 to 64. A
     * 5-char string gets tag 132 followed by five one-byte chars.
     */
    public static class StringCodec extends TypeCodec<String> {
        public StringCodec() {
            super((byte) 128, (byte) 191);
        }

        /**
         * Sets both bounds to -47 (unsigned 209) whatever argument is passed, which gives the
         * subclass a single tag.
         */
        StringCodec(byte tag) {
            super((byte) -47, (byte) -47);
        }

        /**
         * Characters are narrowed to one byte and written from offset+1. encode(buffer, value)
         * passes offset 5, so they follow the tag from index 6.
         */
        public void encode(byte[] buffer, int offset, String value) {
            int pos = offset + 1;
            // the tag byte carries the string length
            buffer[5] = (byte) ((this.minTag & 255) + value.length() - 1);
            int index = 0;
            while (index < value.length()) {
                buffer[pos] = (byte) value.charAt(index);
                index++;
                pos++;
            }
        }

        protected String readString(byte tag, ByteReader byteReader) throws CodecException {
            // Reverses the tag packing: unsigned tag 132 gives 132 - 128 + 1 = 5 bytes. The string
            // is built directly from the reader's array at its position, and then the reader skips
            // past it.
            int length = (tag & 255) - (this.minTag & 255) + 1;
            if (length <= byteReader.remaining()) {
                String value = new String(byteReader.array(), byteReader.position(), length);
                byteReader.skip(length);
                return value;
            }
            throw new CodecException();
        }

        /**
         * One tag byte plus one byte per char; no terminator is written.
         */
        public int sizeOfString(String value) {
            return value.length() + 1;
        }

        public int sizeOf(String value) {
            return sizeOfString(value);
        }

        protected String decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            return readString(tag, byteReader);
        }

        public void encode(byte[] buffer, String value) {
            encode(buffer, 5, value);
        }
    }

    /**
     * Tag -48 alone stands for the empty string: there is no payload, decode returns "" and the
     * size is 1.
     */
    public static final class EmptyStringCodec extends TypeCodec<String> {
        public EmptyStringCodec() {
            super((byte) -48);
        }

        @Override
        public final int sizeOf(String value) {
            return 1;
        }

        @Override
        protected final String decodeValue(byte tag, ByteReader byteReader) {
            return "";
        }

        @Override
        public final void encode(byte[] buffer, String value) {
            buffer[5] = this.minTag;
        }
    }

    /**
     * Puts the length in its own byte after tag -47, which allows up to 255 chars where
     * StringCodec stops at 64.
     */
    public static final class ShortStringCodec extends StringCodec {
        public ShortStringCodec() {
            super((byte) 0);
        }

        /**
         * With offset 5, the tag goes to index 5, the length to index 6 and the characters from
         * index 7. Lengths above 255 wrap in the one-byte length field.
         */
        @Override
        public final void encode(byte[] buffer, int offset, String value) {
            int pos = offset + 1;
            buffer[5] = this.minTag;
            offset = pos + 1;
            // explicit length byte follows the tag
            buffer[6] = (byte) value.length();
            pos = 0;
            while (pos < value.length()) {
                buffer[offset] = (byte) value.charAt(pos);
                pos++;
                offset++;
            }
        }

        @Override
        protected final String readString(byte tag, ByteReader byteReader) throws CodecException {
            // The length byte is consumed first, and then the code checks that that many bytes
            // remain.
            int length = byteReader.readByte() & 255;
            if (length <= byteReader.remaining()) {
                String value = new String(byteReader.array(), byteReader.position(), length);
                byteReader.skip(length);
                return value;
            }
            throw new CodecException();
        }

        @Override
        public final int sizeOfString(String value) {
            return value.length() + 2;
        }

        @Override
        public final int sizeOf(String value) {
            return value.length() + 2;
        }

        @Override
        protected final String decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            return readString(tag, byteReader);
        }

        @Override
        public final void encode(byte[] buffer, String value) {
            encode(buffer, 5, value);
        }
    }

    /**
     * Tag -45 followed by a two-byte payload handled by ByteReader.intCodec; decoding needs two
     * remaining bytes or throws CodecException.
     */
    public static final class ShortCodec extends TypeCodec<Integer> {
        public ShortCodec() {
            super((byte) -45);
        }

        @Override
        public final int sizeOf(Integer value) {
            return 3;
        }

        @Override
        protected final Integer decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            if (byteReader.remaining() >= 2) {
                return Integer.valueOf(ByteReader.intCodec.readShort(byteReader));
            }
            throw new CodecException();
        }

        @Override
        public final void encode(byte[] buffer, Integer value) {
            buffer[5] = this.minTag;
            ByteReader.intCodec.writeShort(buffer, 6, value.intValue());
        }
    }

    /**
     * Tag -44 followed by four bytes through ByteReader.intCodec, for a size of 5. The package
     * constructor lets FixedIntCodec reuse this layout under its own tag.
     */
    public static class IntCodec extends TypeCodec<Integer> {
        public IntCodec() {
            super((byte) -44);
        }

        IntCodec(byte tag) {
            super(tag);
        }

        @Override
        public final int sizeOf(Integer value) {
            return 5;
        }

        @Override
        protected final Integer decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            if (byteReader.remaining() >= 4) {
                return Integer.valueOf(ByteReader.intCodec.readInt(byteReader));
            }
            throw new CodecException();
        }

        @Override
        public final void encode(byte[] buffer, Integer value) {
            buffer[5] = this.minTag;
            ByteReader.intCodec.writeInt(buffer, 6, value.intValue());
        }
    }

    /**
     * Stores Float.floatToIntBits of the value as a four-byte int after tag -43; decode converts
     * back with intBitsToFloat.
     */
    public static final class FloatCodec extends TypeCodec<Float> {
        public FloatCodec() {
            super((byte) -43);
        }

        @Override
        public final int sizeOf(Float value) {
            return 5;
        }

        @Override
        protected final Float decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            if (byteReader.remaining() >= 4) {
                return Float.valueOf(Float.intBitsToFloat(ByteReader.intCodec.readInt(byteReader)));
            }
            throw new CodecException();
        }

        @Override
        public final void encode(byte[] buffer, Float value) {
            buffer[5] = this.minTag;
            ByteReader.intCodec.writeInt(buffer, 6, Float.floatToIntBits(value.floatValue()));
        }
    }

    /**
     * Same layout as IntCodec under tag -41. The static tag is read as each instance is built, so
     * changing it affects only instances created later.
     */
    public static final class FixedIntCodec extends IntCodec {
        public static byte tag = (byte) -41;

        public FixedIntCodec() {
            super(tag);
        }
    }

    /**
     * Tag-only codec for -36: nothing is read, decode yields byte 0, and encode writes just the
     * tag whatever the value.
     */
    public static final class ByteCodec extends TypeCodec<Byte> {
        public ByteCodec() {
            super((byte) -36);
        }

        @Override
        public final int sizeOf(Byte value) {
            return 1;
        }

        @Override
        protected final Byte decodeValue(byte tag, ByteReader byteReader) {
            return Byte.valueOf((byte) 0);
        }

        @Override
        public final void encode(byte[] buffer, Byte value) {
            buffer[5] = this.minTag;
        }
    }

    /**
     * Same tag-only layout as ByteCodec, under tag -35.
     */
    public static final class TinyByteCodec extends TypeCodec<Byte> {
        public TinyByteCodec() {
            super((byte) -35);
        }

        @Override
        public final int sizeOf(Byte value) {
            return 1;
        }

        @Override
        protected final Byte decodeValue(byte tag, ByteReader byteReader) {
            return Byte.valueOf((byte) 0);
        }

        @Override
        public final void encode(byte[] buffer, Byte value) {
            buffer[5] = this.minTag;
        }
    }

    /**
     * Same tag-only layout as ByteCodec, under tag -34.
     */
    public static final class ZeroByteCodec extends TypeCodec<Byte> {
        public ZeroByteCodec() {
            super((byte) -34);
        }

        @Override
        public final int sizeOf(Byte value) {
            return 1;
        }

        @Override
        protected final Byte decodeValue(byte tag, ByteReader byteReader) {
            return Byte.valueOf((byte) 0);
        }

        @Override
        public final void encode(byte[] buffer, Byte value) {
            buffer[5] = this.minTag;
        }
    }

    /**
     * One unsigned length byte, then the raw bytes. A 3-byte array encodes as tag -33, then 3,
     * then the three bytes, for a size of 5. Arrays over 255 bytes wrap in the length byte.
     */
    public static final class ByteArrayCodec extends TypeCodec<byte[]> {
        public ByteArrayCodec() {
            super((byte) -33);
        }

        @Override
        public final int sizeOf(byte[] value) {
            return value.length + 2;
        }

        @Override
        protected final byte[] decodeValue(byte tag, ByteReader byteReader) throws CodecException {
            // The length byte is read before the remaining-bytes check, so that check covers only
            // the payload.
            int length = ByteReader.intCodec.readUnsignedByte(byteReader);
            if (byteReader.remaining() >= length) {
                return byteReader.readBytes(length);
            }
            throw new CodecException();
        }

        @Override
        public final void encode(byte[] buffer, byte[] data) {
            buffer[5] = this.minTag;
            buffer[6] = (byte) data.length;
            System.arraycopy(data, 0, buffer, 7, data.length);
        }
    }
}
