package lorviDex.output;

import lorviDex.records.RecordEnvelope;

/**
 * Where a console that speaks in records takes a record message (such as a route) from a page.
 */
public interface MessageOutput {

    void sendCommand(RecordEnvelope command);
}
