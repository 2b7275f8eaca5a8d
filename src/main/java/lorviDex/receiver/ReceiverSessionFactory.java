/*
 * Factory built from JSON configuration that makes a ReceiverSession for each settings object,
 * passing the new session itself and its inherited sink.
 */
package lorviDex.receiver;

import lorviDex.connection.ConnectionSettings;
import lorviDex.config.JsonObject;
import lorviDex.receiverbase.BaseReceiver;
import lorviDex.receiverbase.BaseSessionFactory;
import lorviDex.session.BaseSession;

public final class ReceiverSessionFactory extends BaseSessionFactory {
    public ReceiverSessionFactory(JsonObject json) {
        super(json);
    }

    @Override public final BaseSession<BaseReceiver, ConnectionSettings> createSession(ConnectionSettings settings) {
        return new ReceiverSession(this, sink, settings);
    }
}
