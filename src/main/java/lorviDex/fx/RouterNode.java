package lorviDex.fx;

import lorviDex.control.ControlRegistry;
import lorviDex.parameter.ConsoleParameter;

import java.util.Arrays;

/**
 * A routing table the console keeps as one block of bytes at an address (a patch table, the
 * sources of a rack, the mixers of the automixer). Readers and writers of the table register
 * with it; a block one of them sends goes to the console and to the others, while blocks from the
 * console go to all of them.
 */
public class RouterNode extends ConsoleParameter<byte[]> {
    private final int size;

    public RouterNode(ControlRegistry registry, String address, int size) {
        super(registry, address, new byte[size]);
        this.size = size;
    }

    @Override
    protected byte[] convert(Object raw) {
        return raw instanceof byte[] ? (byte[]) raw : null;
    }

    /** Bytes of the table. */
    public final int bufferSize() {
        return size;
    }

    /** A copy of the table to change and send back. */
    public final byte[] getBuffer() {
        final byte[] current = getValue();
        return current == null ? new byte[size] : Arrays.copyOf(current, Math.max(size, current.length));
    }

    /** Lets the binder parse the blocks the console sends. */
    public final void register(ChannelBinder binder) {
        addListener(binder);
    }

    /** Sends a new table; the sender is the source, so it does not parse its own block. */
    public final void send(byte[] data, Object sender) {
        setValue(data, sender);
    }
}
