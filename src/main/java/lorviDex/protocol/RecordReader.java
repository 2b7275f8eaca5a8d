package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;
import lorviDex.records.BaseRecord;

/**
 * Reads the records of the console protocol, so that a record can read records nested in its body.
 */
public interface RecordReader {

    /** Reads a record's header and body from the context; null for a record it does not know. */
    BaseRecord readRecord(ReaderContext ctx);
}
