package lorviDex.records;

import lorviDex.messages.PayloadRecord;

/**
 * The record registered at slot 17 of the console protocol; its body is kept as raw payload.
 */
public final class Slot17Record extends PayloadRecord {
    public Slot17Record(byte opcode, int value) {
        super(opcode, value);
    }
}
