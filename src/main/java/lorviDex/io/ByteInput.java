package lorviDex.io;

import lorviDex.config.ConfigException;

import java.nio.charset.Charset;

/**
 * Reads bytes one after the other from an array, for the decoders of binary documents. Reading
 * past the end is an error of the document.
 */
public class ByteInput {
    private final byte[] data;
    private final int end;
    private int position;

    public ByteInput(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteInput(byte[] data, int offset, int length) {
        this.data = data;
        this.position = offset;
        this.end = offset + length;
    }

    public byte readByte() throws ConfigException {
        if (position >= end) {
            throw new ConfigException("Unexpected end of data");
        }
        return data[position++];
    }

    /** The next length bytes as text in the charset. */
    public String readString(int length, Charset charset) throws ConfigException {
        if (length < 0 || length > end - position) {
            throw new ConfigException("Unexpected end of data");
        }
        final String text = new String(data, position, length, charset);
        position += length;
        return text;
    }

    /** Bytes left to read. */
    public int remaining() {
        return end - position;
    }
}
