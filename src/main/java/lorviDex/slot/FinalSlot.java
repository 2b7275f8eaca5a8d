/*
 * A SlotBase whose baseIndex is 4105 instead of the inherited 4104.
 */
package lorviDex.slot;

import lorviDex.signal.Signal;

public final class FinalSlot extends SlotBase {
    public FinalSlot(Signal signal1) {
        super(signal1);
    }

    @Override
    public final int baseIndex() {
        return 4105;
    }
}
