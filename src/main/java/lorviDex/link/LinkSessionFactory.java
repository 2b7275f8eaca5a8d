package lorviDex.link;

import lorviDex.config.JsonObject;
import lorviDex.connection.ConnectionSink;
import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.hiqnet.HiqnetController;
import lorviDex.receiverbase.BaseReceiver;
import lorviDex.session.BaseSession;

/**
 * Finds consoles on the control network and makes a link session for each one; the sessions share
 * the factory's sink for the connections the consoles open back.
 */
public abstract class LinkSessionFactory extends HiqnetController {
    protected ConnectionSink sink;

    protected LinkSessionFactory(JsonObject config) {
        super(config);
    }

    public final void setSink(ConnectionSink sink) {
        this.sink = sink;
    }

    public abstract BaseSession<BaseReceiver, RemoteEndpoint> createSession(RemoteEndpoint endpoint);
}
