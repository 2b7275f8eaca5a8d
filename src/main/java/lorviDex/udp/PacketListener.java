package lorviDex.udp;

import java.net.InetAddress;

/**
 * Receives the datagrams of a {@link UdpServer}. onPacket runs on the server's receive thread;
 * data is reused for the next datagram, so only its first length bytes are valid, and only
 * during the call.
 */
public interface PacketListener {

    void onPacket(byte[] data, int length, InetAddress address, int port);

    /** The socket was opened. */
    default void onOpened() {
    }

    /** The socket closed on its own, for example after a network error; not after close(). */
    default void onClosed() {
    }
}
