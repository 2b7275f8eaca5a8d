package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 4 of the console protocol; its body is kept as raw payload.
 */
public final class Slot4Record extends PayloadRecord {
    public Slot4Record(byte opcode, int value) {
        super(opcode, value);
    }
}
