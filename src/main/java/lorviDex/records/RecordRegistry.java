package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The record types a console speaks, by slot: the opcode and code that identify each type on the
 * wire and how to make one.
 */
public class RecordRegistry implements RecordReader {

    /** Makes a record for its opcode and code. */
    public interface Creator {
        BaseRecord create(byte opcode, int value);
    }

    private static final class Entry {
        final byte opcode;
        final int code;
        final Creator creator;

        Entry(byte opcode, int code, Creator creator) {
            this.opcode = opcode;
            this.code = code;
            this.creator = creator;
        }
    }

    private final Map<Integer, Entry> entries = new ConcurrentHashMap<>();

    /** Registers the record type of a slot; a slot registered again is replaced. */
    public void register(int slot, int opcode, int code, Creator creator) {
        this.entries.put(slot, new Entry((byte) opcode, code, creator));
    }

    /** A new record of the slot's type, or null for an unknown slot. */
    public BaseRecord create(int slot) {
        final Entry entry = this.entries.get(slot);
        return entry == null ? null : entry.creator.create(entry.opcode, entry.code);
    }

    /** Same as {@link #create}: every call gives a new record to fill and send. */
    public BaseRecord get(int slot) {
        return this.create(slot);
    }

    /** A new record for an opcode and code, or null when no slot has them. */
    public BaseRecord find(byte opcode, int code) {
        for (Entry entry : this.entries.values()) {
            if (entry.opcode == opcode && entry.code == code) {
                return entry.creator.create(entry.opcode, entry.code);
            }
        }
        return null;
    }

    @Override
    public BaseRecord readRecord(ReaderContext ctx) {
        final byte opcode = ctx.readByte();
        final int code = ctx.readInt();
        final BaseRecord record = this.find(opcode, code);
        if (record != null) {
            record.read(this, ctx);
        }
        return record;
    }
}
