package lorviDex.connection;

import lorviDex.codec.DliveCodec;
import lorviDex.link.ModelConfig;
import lorviDex.signal.Signal;
import lorviDex.transport.PacketOutput;

/**
 * Stand-in: the network connection to an Allen &amp; Heath dLive console that the console's
 * sessions share; its link opens no socket and refuses every write and meter subscription, since
 * the dLive protocol is not part of this build.
 */
public class Connection implements ModelConfig {
    /** The link packets go out on, and meter streams are asked for on. */
    public final Link transport;
    /** The codec of the console's messages. */
    public final DliveCodec codec;

    public Connection(PacketOutput transport, DliveCodec codec) {
        this.transport = new Link(transport);
        this.codec = codec;
    }

    /** Sends one packet to the console. */
    public void write(byte[] bytes) {
        transport.write(bytes);
    }

    /** The link to the console: packets out, and the meter streams of its objects. */
    public static final class Link implements PacketOutput {
        private final PacketOutput output;

        Link(PacketOutput output) {
            this.output = output;
        }

        @Override
        public void write(byte[] data) {
            output.write(data);
        }

        /** Asks the object for the meter stream of a message type; refused, as this build has no dLive protocol. */
        public void subscribe(Signal source, int type, boolean first, boolean second) throws ConnectionException {
            throw new ConnectionException("Meter subscriptions are not supported in this build");
        }

        /** Asks the object for the meter streams from the first to the last code; refused, as above. */
        public void subscribe(Signal source, int first, int last) throws ConnectionException {
            throw new ConnectionException("Meter subscriptions are not supported in this build");
        }

        /** Ends the streams from the first to the last code; none was ever taken, so there is nothing to end. */
        public void unsubscribe(Signal source, int first, int last) {
        }
    }
}
