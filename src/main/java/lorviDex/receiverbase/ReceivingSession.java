package lorviDex.receiverbase;

import lorviDex.connection.ConnectionSettings;
import lorviDex.connection.ConnectionSink;
import lorviDex.control.ControlRegistry;
import lorviDex.network.NetworkInfo;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.transport.Channel;

/**
 * A session that receives a console's values into a receiver: messages go straight out over the
 * connection, and the first step of the session is a data task that asks for the values.
 */
public abstract class ReceivingSession extends BaseSession<BaseReceiver, ConnectionSettings> {
    protected final BaseSessionFactory host;
    protected final ConnectionSink sink;
    protected final ConnectionSettings connection;
    /** The registry the values go into; the same object as the model. */
    protected final ControlRegistry registry;
    /** The receiver that takes the packets; it registers itself when attached. */
    public BaseReceiver receiver;

    protected ReceivingSession(BaseSessionFactory host, ConnectionSink sink, ConnectionSettings settings,
                               BaseReceiver receiver) {
        super(settings);
        this.host = host;
        this.sink = sink;
        this.connection = settings;
        this.model = receiver;
        this.registry = receiver;
        this.receiver = receiver;
    }

    /** The task that asks the console for its values. */
    public abstract DataTask createDataTask();

    @Override
    public NetworkInfo createTransport() {
        return new NetworkInfo(connection.address);
    }

    /** Messages are sent straight over the connection, without a queue. */
    @Override
    public PacketSender createSendQueue() {
        return null;
    }

    @Override
    public void send(byte[] bytes) {
        connection.send(bytes);
    }

    /** The session keeps no channel of its own. */
    @Override
    public Channel openChannel() {
        return null;
    }
}
