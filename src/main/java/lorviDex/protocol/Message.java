package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;

/**
 * A binary console message: a head ({@link MessageHeader}) and a body of 32-bit values, most
 * significant byte first. Stand-in for its wire form: the order of the head's fields on the wire
 * is not known to this build, so encoding a message fails with a "not supported in this build"
 * error.
 */
public class Message {
    public MessageHeader header = new MessageHeader();
    public byte[] payload = new byte[0];

    /** A message of the type with an empty body. */
    public static Message create(byte type) {
        final Message message = new Message();
        message.header.type = type & 0xFF;
        message.header.command = type & 0xFF;
        return message;
    }

    /** The 32-bit value at the index of the body; -1 where the body is shorter. */
    public final int intAt(int index) {
        final int offset = index * 4;
        if (index < 0 || offset + 4 > payload.length) {
            return -1;
        }
        return (payload[offset] & 0xFF) << 24 | (payload[offset + 1] & 0xFF) << 16
                | (payload[offset + 2] & 0xFF) << 8 | (payload[offset + 3] & 0xFF);
    }

    public ReaderContext encode() {
        throw new UnsupportedOperationException("Encoding console messages is not supported in this build");
    }
}
