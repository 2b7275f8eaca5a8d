package lorviDex.protocol;

import lorviDex.transport.PacketOutput;

/**
 * Stand-in: opens the network link to an Allen &amp; Heath console; the link it gives refuses every
 * write, since the console protocol is not part of this build.
 */
public final class ConnectionFactory {
    /** The link packets go out on. */
    public final PacketOutput transport = data -> {
        throw new UnsupportedOperationException("The console connection is not supported in this build");
    };
}
