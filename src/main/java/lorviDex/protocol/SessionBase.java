package lorviDex.protocol;

import lorviDex.connection.Connection;
import lorviDex.control.ControlRegistry;
import lorviDex.network.NetworkInfo;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.transport.Channel;

/**
 * The app's session with a console that runs on a connection shared by the console's model and
 * its sessions; packets go straight to that connection.
 */
public abstract class SessionBase extends BaseSession<ControlRegistry, Connection> {

    protected SessionBase(Connection connection) {
        super(connection);
        // Values go out through the connection, not through the registry.
        this.model = new ControlRegistry() {
        };
    }

    /** The connection knows the console's address; the session gives none of its own. */
    @Override
    public NetworkInfo createTransport() {
        return null;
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

    /** The console's state arrives over the connection; there is no separate sync channel. */
    @Override
    public Channel openChannel() {
        return null;
    }
}
