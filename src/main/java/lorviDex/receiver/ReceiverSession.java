/*
 * Receiving session that always uses a fresh DataReceiver as its receiver, and an ObjectCountTask
 * built from this session's connection and registry as its data task.
 */
package lorviDex.receiver;

import lorviDex.connection.ConnectionSettings;
import lorviDex.connection.ConnectionSink;
import lorviDex.receiverbase.DataTask;
import lorviDex.receiverbase.ReceivingSession;

public final class ReceiverSession extends ReceivingSession {
    public ReceiverSession(ReceiverSessionFactory host, ConnectionSink sink, ConnectionSettings settings) {
        super(host, sink, settings, new DataReceiver());
    }

    @Override public final DataTask createDataTask() {
        return new ObjectCountTask(connection, registry);
    }
}
