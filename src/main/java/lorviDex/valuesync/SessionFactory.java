/*
 * Builds value-sync sessions from JSON settings, creating a new Session for each endpoint with
 * this factory and its inherited sink.
 */
package lorviDex.valuesync;

import lorviDex.config.JsonObject;
import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.receiverbase.BaseReceiver;
import lorviDex.link.LinkSessionFactory;
import lorviDex.session.BaseSession;

public final class SessionFactory extends LinkSessionFactory {

    public SessionFactory(JsonObject obj) {
        super(obj);
    }

    @Override
    public final BaseSession<BaseReceiver, RemoteEndpoint> createSession(RemoteEndpoint endpoint) {
        return new Session(this, sink, endpoint);
    }
}
