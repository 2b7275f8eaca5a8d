package lorviDex.meters;

/**
 * The raw bytes a block of meter data was read from; a source without bytes stands for a block
 * that did not arrive.
 */
public class MeterSource {
    public final byte[] data;
    public final int offset;
    public final int length;

    public MeterSource() {
        this(new byte[0], 0, 0);
    }

    public MeterSource(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
