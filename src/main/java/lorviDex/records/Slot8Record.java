package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 8 of the console protocol; its body is kept as raw payload.
 */
public final class Slot8Record extends PayloadRecord {
    public Slot8Record(byte opcode, int value) {
        super(opcode, value);
    }
}
