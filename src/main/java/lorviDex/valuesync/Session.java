/*
 * Value-sync link session: the constructor hands the base a new Receiver, and createHandler builds
 * a PendingTracker from the inherited config and model whenever the base asks.
 */
package lorviDex.valuesync;

import lorviDex.connection.ConnectionSink;
import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.link.LinkSession;
import lorviDex.link.SessionHandler;

public final class Session extends LinkSession {

    protected Session(SessionFactory fac, ConnectionSink sink, RemoteEndpoint endpoint) {
        super(fac, sink, endpoint, new Receiver());
    }

    @Override
    public final SessionHandler createHandler() {
        return new PendingTracker(config, model);
    }
}
