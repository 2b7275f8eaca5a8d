package lorviDex.connection;

import lorviDex.codec.DliveCodec;
import lorviDex.link.ModelConfig;
import lorviDex.transport.PacketOutput;

/**
 * Stand-in: the network connection to an Allen &amp; Heath dLive console that the console's
 * sessions share; its link opens no socket and refuses every write, since the dLive protocol is not
 * part of this build.
 */
public class Connection implements ModelConfig {
    /** The link packets go out on. */
    public final PacketOutput transport;
    /** The codec of the console's messages. */
    public final DliveCodec codec;

    public Connection(PacketOutput transport, DliveCodec codec) {
        this.transport = transport;
        this.codec = codec;
    }

    /** Sends one packet to the console. */
    public void write(byte[] bytes) {
        transport.write(bytes);
    }
}
