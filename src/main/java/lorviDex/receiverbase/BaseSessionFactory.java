package lorviDex.receiverbase;

import lorviDex.config.JsonObject;
import lorviDex.connection.ConnectionSettings;
import lorviDex.connection.ConnectionSink;
import lorviDex.hiqnet.HiqnetController;
import lorviDex.session.BaseSession;

/**
 * Finds consoles on the HiQnet control network and makes a receiving session for each connection; the
 * sessions share the factory's sink for the connections the consoles open back.
 */
public abstract class BaseSessionFactory extends HiqnetController {
    protected ConnectionSink sink;

    protected BaseSessionFactory(JsonObject config) {
        super(config);
    }

    public final void setSink(ConnectionSink sink) {
        this.sink = sink;
    }

    public abstract BaseSession<BaseReceiver, ConnectionSettings> createSession(ConnectionSettings settings);
}
