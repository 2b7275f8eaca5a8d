package lorviDex.quconnect;

import lorviDex.control.ControlRegistry;
import lorviDex.network.NetworkInfo;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.session.QuSession;
import lorviDex.transport.Channel;

/**
 * The app's session with one Qu mixer found on the network; it runs on the mixer's
 * {@link QuSession}, which is its connection.
 */
public final class QuDevice extends BaseSession<ControlRegistry, QuSession> {

    public QuDevice(QuSession connection) {
        super(connection);
        // Values go out through the connection, not through the registry.
        this.model = new ControlRegistry() {
        };
    }

    /** The address of the mixer; null while it is not connected. */
    @Override
    public NetworkInfo createTransport() {
        return config.remote == null ? null : new NetworkInfo(config.remote.getAddress());
    }

    /** Packets go straight to the connection, without a resending queue. */
    @Override
    public PacketSender createSendQueue() {
        return null;
    }

    @Override
    public void send(byte[] bytes) {
        config.write(bytes);
    }

    /** The mixer's state arrives with the connection; there is no separate sync channel. */
    @Override
    public Channel openChannel() {
        return null;
    }
}
