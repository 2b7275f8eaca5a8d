package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 5 of the console protocol; its body is kept as raw payload.
 */
public final class Slot5Record extends PayloadRecord {
    public Slot5Record(byte opcode, int value) {
        super(opcode, value);
    }
}
