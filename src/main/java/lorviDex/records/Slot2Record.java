package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 2 of the console protocol; its body is kept as raw payload.
 */
public final class Slot2Record extends PayloadRecord {
    public Slot2Record(byte opcode, int value) {
        super(opcode, value);
    }
}
