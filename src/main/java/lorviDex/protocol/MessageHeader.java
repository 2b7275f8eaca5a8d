package lorviDex.protocol;

/**
 * The fixed head of a console message: its type (the command it carries), flags, the length of
 * the whole message including the head, and the address of the unit it is meant for. A message
 * being built names its type as {@link #command}; a received one has both set.
 */
public class MessageHeader {
    /** Bytes of the head on the wire. */
    public static final int SIZE = 8;

    public int type;
    public int command;
    public int flags;
    public int length = SIZE;
    public int destination;

    /** Whether the message carries a body after the head. */
    public boolean hasPayload() {
        return length > SIZE;
    }

    /** Whether the first flag (a reply the sender asked for) is set. */
    public boolean isFlagged() {
        return (flags & 1) != 0;
    }

    /** The type written on the wire: the command where one is set. */
    public int wireType() {
        return command != 0 ? command : type;
    }
}
