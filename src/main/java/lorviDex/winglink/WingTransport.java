package lorviDex.winglink;

import lorviDex.net.NetworkException;
import lorviDex.net.SocketConnection;
import lorviDex.nodes.NodeHandler;
import lorviDex.sender.PacketSender;
import lorviDex.transport.Connection;
import lorviDex.udp.ByteSink;

import java.net.InetAddress;

/**
 * Stand-in: the connection to a WING console (its data stream, keep-alive and meter channel); the
 * console's protocol is not part of this build, so nothing is ever sent and every attempt to open
 * or use the connection fails with a NetworkException saying so.
 */
public final class WingTransport extends SocketConnection {
    public static final String NOT_SUPPORTED = "Connecting to a WING console is not supported in this build";

    /** Refuses every datagram. */
    private static final ByteSink REFUSED = new ByteSink() {
        @Override
        public void send(byte[] data) {
            throw new NetworkException(NOT_SUPPORTED);
        }

        @Override
        public void broadcast(byte[] data) {
            throw new NetworkException(NOT_SUPPORTED);
        }
    };

    /** Period of the senders below; nothing is sent by them, since their sink refuses. */
    private static final int RESEND_MS = 1000;

    public final Link link = new Link();
    public final Stream stream = new Stream();
    /** Would repeat the keep-alive packet. */
    public final PacketSender heartbeat = new PacketSender(REFUSED, RESEND_MS);
    /** Would repeat the meter requests. */
    public final PacketSender reader = new PacketSender(REFUSED, RESEND_MS);
    public final Worker worker = new Worker();
    /** Would be given what the console sends. */
    public NodeHandler nodeHandler;

    public void send(byte[] data) {
        throw new NetworkException(NOT_SUPPORTED);
    }

    /** Nothing is open; drops what the senders hold. */
    public void close() {
        heartbeat.stop();
        heartbeat.clearQueue();
        reader.stop();
        reader.clearQueue();
    }

    @Override
    public void reset() {
        close();
    }

    /** The console's address and port; they are kept, but the link cannot be opened. */
    public static final class Link {
        private volatile InetAddress target;
        private volatile int port;

        public void setPort(int port) {
            this.port = port;
        }

        public void setTarget(InetAddress target) {
            this.target = target;
        }

        public InetAddress getTarget() {
            return target;
        }

        public void open() {
            throw new NetworkException(NOT_SUPPORTED);
        }
    }

    /** The data stream to the console; it takes no bytes. */
    public final class Stream implements Connection {
        @Override
        public void write(byte[] data) {
            throw new NetworkException(NOT_SUPPORTED);
        }

        /** The address the link was given, or null. */
        public InetAddress getAddress() {
            return link.getTarget();
        }
    }

    /** The thread that would read the data stream; it cannot be started. */
    public static final class Worker {
        public void start() {
            throw new NetworkException(NOT_SUPPORTED);
        }
    }
}
