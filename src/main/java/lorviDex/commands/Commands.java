package lorviDex.commands;

import lorviDex.protocol.StateEvent;

/**
 * Stand-in: the framing that turns a state event of an Allen &amp; Heath SQ console into the bytes
 * sent to it; that framing is not part of this build, so wrapping fails with a "not supported in
 * this build" error.
 */
public final class Commands {

    private Commands() {
    }

    /** The same as {@code command.CommandBuilder.build}: a path command of the console. */
    public static byte[] encode(String command) {
        return lorviDex.command.CommandBuilder.build(command);
    }

    public static byte[] wrap(StateEvent event) {
        throw new UnsupportedOperationException("SQ console commands are not supported in this build");
    }
}
