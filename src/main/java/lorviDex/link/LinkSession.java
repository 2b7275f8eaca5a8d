package lorviDex.link;

import lorviDex.connection.ConnectionSink;
import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.network.NetworkInfo;
import lorviDex.receiverbase.BaseReceiver;
import lorviDex.sender.PacketSender;
import lorviDex.session.BaseSession;
import lorviDex.transport.Channel;

/**
 * A session linked to one console: messages go straight out to the endpoint, and a session handler
 * asks the console for its values.
 */
public abstract class LinkSession extends BaseSession<BaseReceiver, RemoteEndpoint> {
    protected final LinkSessionFactory factory;
    protected final ConnectionSink connections;
    /** The receiver that takes the packets; it registers itself when attached. */
    public BaseReceiver sink;

    protected LinkSession(LinkSessionFactory factory, ConnectionSink connections, RemoteEndpoint endpoint,
                          BaseReceiver receiver) {
        super(endpoint);
        this.factory = factory;
        this.connections = connections;
        this.model = receiver;
        this.sink = receiver;
    }

    /** The handler that asks the console for its values. */
    public abstract SessionHandler createHandler();

    @Override
    public NetworkInfo createTransport() {
        return new NetworkInfo(config.host);
    }

    /** Messages are sent straight to the endpoint, without a queue. */
    @Override
    public PacketSender createSendQueue() {
        return null;
    }

    @Override
    public void send(byte[] bytes) {
        config.send(bytes);
    }

    /** The session keeps no channel of its own. */
    @Override
    public Channel openChannel() {
        return null;
    }
}
