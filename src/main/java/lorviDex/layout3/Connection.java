package lorviDex.layout3;

import lorviDex.link.ModelConfig;

/**
 * The connection to a console that a show session runs on; messages are written to it whole.
 */
public abstract class Connection implements ModelConfig {

    /** Writes one encoded message. */
    public abstract void send(byte[] data);
}
