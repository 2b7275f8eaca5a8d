package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 0 of the console protocol; its body is kept as raw payload.
 */
public final class Slot0Record extends PayloadRecord {
    public Slot0Record(byte opcode, int value) {
        super(opcode, value);
    }
}
