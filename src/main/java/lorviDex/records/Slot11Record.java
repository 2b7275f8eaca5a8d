package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 11 of the console protocol; its body is kept as raw payload.
 */
public final class Slot11Record extends PayloadRecord {
    public Slot11Record(byte opcode, int value) {
        super(opcode, value);
    }
}
