package lorviDex.connection;

import lorviDex.link.ModelConfig;

/**
 * Stand-in: the network connection to an Allen &amp; Heath dLive console that the console's
 * sessions share; it opens no socket and refuses every write, since the dLive protocol is not part
 * of this build.
 */
public class Connection implements ModelConfig {

    /** Sends one packet to the console. */
    public void write(byte[] bytes) {
        throw new UnsupportedOperationException("The dLive connection is not supported in this build");
    }
}
