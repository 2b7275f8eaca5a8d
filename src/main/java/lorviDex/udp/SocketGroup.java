package lorviDex.udp;

import lorviDex.errors.SessionException;
import lorviDex.net.NetworkException;

import java.net.InetAddress;

/**
 * The sockets of one connection, opened, addressed and closed together, and the connection's
 * state, which the connection raises as the handshake with the console goes on and which
 * {@link #awaitState} waits for.
 */
public final class SocketGroup {
    public ByteSink[] sockets = new ByteSink[0];
    private int state;

    /** Sets where every socket sends to. */
    public void setDestination(InetAddress address) {
        for (ByteSink socket : sockets) {
            if (socket instanceof UdpServer) ((UdpServer) socket).setDestination(address);
        }
    }

    /** Opens every socket; a socket that fails closes the ones opened before it. */
    public void open() throws NetworkException {
        try {
            for (ByteSink socket : sockets) {
                if (socket instanceof UdpServer) ((UdpServer) socket).open();
            }
        } catch (NetworkException e) {
            close();
            throw e;
        }
    }

    /** Closes every socket and sets the state back to 0. */
    public void close() {
        for (ByteSink socket : sockets) {
            if (socket instanceof UdpServer) ((UdpServer) socket).close();
        }
        setState(0);
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
        notifyAll();
    }

    /**
     * Waits until the state is at least the given one.
     *
     * @throws SessionException when it is not reached within the timeout
     */
    public synchronized void awaitState(int wanted, long timeoutMillis) throws SessionException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (state < wanted) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) throw new SessionException("Console did not reply");
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new SessionException("Connecting was interrupted", e);
            }
        }
    }
}
