package lorviDex.device;

import lorviDex.ui.Endpoint;

/**
 * An opened MIDI output port that system exclusive messages are written to; the backend handle
 * does the writing.
 */
public abstract class SysexBuffer<T> extends Endpoint<T> {

    public SysexBuffer(String name, String identifier, T handle) {
        super(name, identifier, handle);
    }

    /** Whether the port is open and takes messages. */
    public abstract boolean isReady();

    /** Writes one complete message (from 0xF0 to 0xF7). */
    public abstract void send(byte[] data);

    /** The same as {@link #isReady()}. */
    public final boolean isValid() {
        return isReady();
    }

    /** The same as {@link #send(byte[])}. */
    public final void process(byte[] data) {
        send(data);
    }

    /** Writes a short message of three bytes: the status byte and two data bytes. */
    public final void send(int status, int data1, int data2) {
        send(new byte[] {(byte) status, (byte) data1, (byte) data2});
    }

    /** Writes a note on, on a channel (0 to 15): a surface's keep-alive. */
    public final void sendShort(int channel, int key, int velocity) {
        send(0x90 | channel & 0x0F, key, velocity);
    }
}
