package lorviDex.command;

/**
 * Stand-in: the framing that turns a path command of an Allen &amp; Heath SQ console (an address
 * followed by its values) into the bytes sent to it; that framing is not part of this build, so
 * building fails with a "not supported in this build" error.
 */
public final class CommandBuilder {

    private CommandBuilder() {
    }

    public static byte[] build(String command) {
        throw new UnsupportedOperationException("SQ console commands are not supported in this build");
    }
}
