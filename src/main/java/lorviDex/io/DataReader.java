package lorviDex.io;

/**
 * Reads a received payload from its start; readers of the payload's parts share its position.
 */
public final class DataReader {
    public final byte[] data;
    /** Index of the next byte to read. */
    public int position;

    public DataReader(byte[] data) {
        this.data = data;
    }
}
