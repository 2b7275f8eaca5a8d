package lorviDex.factory;

import lorviDex.protocol.StateMessage;

/**
 * Makes the state message for a message type of the console protocol, to be decoded into.
 */
public interface RecordFactory {
    StateMessage createRecord(byte type);
}
