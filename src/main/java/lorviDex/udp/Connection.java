package lorviDex.udp;

import lorviDex.link.ModelConfig;

/**
 * A UDP connection to a console: its sockets (in {@link #socketGroup}) and the datagrams they
 * receive. C is the concrete connection class.
 */
public abstract class Connection<C extends Connection<C>> implements PacketListener, ModelConfig {
    public final SocketGroup socketGroup = new SocketGroup();

    /** Opens the sockets and starts whatever the connection runs beside them. */
    public abstract void start();

    public void close() {
        socketGroup.close();
    }

    /** A stopped session closes its connection, so that it can be opened again. */
    @Override
    public void reset() {
        close();
    }
}
