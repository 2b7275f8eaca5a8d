package lorviDex.message;

/**
 * One decoded OSC message, filled by MessageCodec.parse: the address, and either the single
 * argument in value (its kind in type: 0 float, 1 int, 3 string, 4 blob) or all arguments in args.
 */
public final class Message {
    public String path;
    public Object value;
    public int type;
    public Object[] args;
    /** The number of arguments: 1 for a value, the length of args otherwise. */
    public int count;
    /** The state events of a message from a console whose messages carry events; else null. */
    public Object[] events;
    /** The body of a binary message (such as a meter message of an Allen &amp; Heath console); else null. */
    public byte[] data;
}
