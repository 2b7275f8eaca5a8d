package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;

/**
 * A binary console message: a fixed head and a body of 32-bit values (most significant byte
 * first). The first value of a body is the id of the item it addresses, the second its value and
 * the third, where there is one, the size of the data that follows.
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

    /** The id of the item the message addresses. */
    public final int readId() {
        return intAt(0);
    }

    public final int readValue() {
        return intAt(1);
    }

    /** The size of the data after the first three values; -1 where there is none. */
    public final int readSize() {
        return intAt(2);
    }

    /** Writes head and body: type, flags, two spare bytes, the total length, then the body. */
    public ReaderContext encode() {
        header.length = MessageHeader.SIZE + payload.length;
        final ReaderContext ctx = new ReaderContext(header.length);
        ctx.putByte((byte) header.wireType());
        ctx.putByte((byte) header.flags);
        ctx.putByte((byte) 0);
        ctx.putByte((byte) 0);
        ctx.put(header.length);
        ctx.putBytes(payload);
        return ctx;
    }
}
