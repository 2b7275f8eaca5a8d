package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 7 of the console protocol; its body is kept as raw payload.
 */
public final class Slot7Record extends PayloadRecord {
    public Slot7Record(byte opcode, int value) {
        super(opcode, value);
    }
}
