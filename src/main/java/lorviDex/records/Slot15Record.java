package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 15 of the console protocol; its body is kept as raw payload.
 */
public final class Slot15Record extends PayloadRecord {
    public Slot15Record(byte opcode, int value) {
        super(opcode, value);
    }
}
