/*
 * Wraps a Signal as a BaseParam with an overridable baseIndex, which returns 4104 here.
 */
package lorviDex.slot;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class SlotBase extends BaseParam {
    public SlotBase(Signal signal) {
        super(signal);
    }

    public int baseIndex() {
        return 4104;
    }
}
