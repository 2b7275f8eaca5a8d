package lorviDex.layout3;

import java.io.ByteArrayOutputStream;

/**
 * The state data a console sends while a show session loads, kept in order of arrival. The data
 * of a complete load stays until the next load starts, so its size is what a load waits for.
 */
public class ReceiveBuffer {
    private ByteArrayOutputStream data = new ByteArrayOutputStream();

    /** The data received so far. */
    public ByteArrayOutputStream getData() {
        return data;
    }

    public synchronized void append(byte[] bytes, int offset, int length) {
        data.write(bytes, offset, length);
    }

    /** Drops the data, for a load that starts over. */
    public synchronized void clear() {
        data = new ByteArrayOutputStream();
    }
}
