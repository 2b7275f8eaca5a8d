package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 6 of the console protocol; its body is kept as raw payload.
 */
public final class Slot6Record extends PayloadRecord {
    public Slot6Record(byte opcode, int value) {
        super(opcode, value);
    }
}
