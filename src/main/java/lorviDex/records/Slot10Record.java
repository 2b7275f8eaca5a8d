package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 10 of the console protocol; its body is kept as raw payload.
 */
public final class Slot10Record extends PayloadRecord {
    public Slot10Record(byte opcode, int value) {
        super(opcode, value);
    }
}
