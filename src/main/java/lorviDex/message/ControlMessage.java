package lorviDex.message;

import lorviDex.protocol.Message;

import java.io.IOException;

/**
 * Stand-in: a control command of the Allen &amp; Heath Qu protocol (a command number and its
 * value); its wire layout is not part of this build, so building it fails with a "not supported
 * in this build" error.
 */
public class ControlMessage extends Message {
    static final String NOT_SUPPORTED = "Qu control commands are not supported in this build";

    public int command;
    public int value;

    /** The finished command, ready to be sent; always fails in this build. */
    public ControlMessage build() throws IOException {
        throw new IOException(NOT_SUPPORTED);
    }

    /** The bytes of the command on the wire; always fails in this build. */
    public byte[] toBytes() throws IOException {
        throw new IOException(NOT_SUPPORTED);
    }

    /** Makes new control commands. */
    public static final class Factory {
        public ControlMessage create() {
            return new ControlMessage();
        }
    }
}
