/*
 * Wraps a Signal as a BaseParam, and shiftIndex adds a fixed 4103 to its argument.
 */
package lorviDex.offset;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class OffsetIndexer extends BaseParam {
    public OffsetIndexer(Signal signal1) {
        super(signal1);
    }

    public int shiftIndex(int base) {
        return base + 4103;
    }

}
