package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 12 of the console protocol; its body is kept as raw payload.
 */
public final class Slot12Record extends PayloadRecord {
    public Slot12Record(byte opcode, int value) {
        super(opcode, value);
    }
}
