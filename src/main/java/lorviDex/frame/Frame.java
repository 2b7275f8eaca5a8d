package lorviDex.frame;

/**
 * One frame of the console's object protocol: its type, the sequence number it travels under and
 * its payload bytes.
 */
public class Frame {
    public int type;
    public int sequence;
    public byte[] payload = new byte[0];

    public Frame() {
    }

    public Frame(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The header word sent ahead of the payload: the frame type as a 16-bit word. */
    public int header() {
        return type & 0xFFFF;
    }
}
