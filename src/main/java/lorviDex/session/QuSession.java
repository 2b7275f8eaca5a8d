package lorviDex.session;

import lorviDex.control.MessageListener;
import lorviDex.message.ParameterMessage;
import lorviDex.net.NetworkException;
import lorviDex.protocol.Message;
import lorviDex.protocol.PacketFactory;
import lorviDex.protocol.Request;
import lorviDex.transport.Connection;
import lorviDex.transport.ConnectionCallbacks;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in: the network session with an Allen and Heath Qu mixer (its control link, its local
 * port for the mixer's values and the packets of its protocol); the link refuses to connect and
 * no packet can be made or sent, since the Qu network protocol is not part of this build.
 */
public final class QuSession implements Connection, PacketFactory {
    static final String NOT_SUPPORTED = "Qu connection is not supported in this build";

    /** The control link to the mixer. */
    public final Link link = new Link();
    /** The local port the mixer would send its values to; no socket is opened in this build. */
    public DatagramSocket localSocket;
    /** The address of the mixer; null while no mixer is connected. */
    public InetSocketAddress remote;
    /** Takes the packets the mixer sends. */
    public MessageListener listener;
    /** Told when the session opens and closes. */
    public ConnectionCallbacks handler;
    /** Whether the session asks for the mixer's default connection type. */
    public boolean usesDefaultType = true;

    /** Starts receiving from the mixer. */
    public void start() {
        throw new NetworkException(NOT_SUPPORTED);
    }

    public void send(Request request) {
        throw new NetworkException(NOT_SUPPORTED);
    }

    @Override
    public void write(byte[] data) {
        throw new NetworkException(NOT_SUPPORTED);
    }

    /** Ends the session; with no link open there is nothing to close. */
    public void close() {
        remote = null;
    }

    @Override
    public ParameterMessage getParameterMessage() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public <T extends Message> T newPacket(int type) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public <T extends Message> T newIndexedPacket(int type, int offset) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public ParameterMessage prepareMessage(ParameterMessage message) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public <T extends Message> T preparePacket(T packet) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public byte typeCode(int type) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /**
     * Stand-in: the control link of a Qu session; connecting fails with a "not supported in this
     * build" error.
     */
    public static final class Link {

        /** Sets how the link connects; the stand-in link has no modes. */
        public void configure(int mode) {
        }

        public void connect(InetAddress address) {
            throw new NetworkException(NOT_SUPPORTED);
        }

        public void disconnect() {
        }
    }
}
