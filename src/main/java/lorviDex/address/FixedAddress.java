/*
 * Gives one parameter slot a label id and a count id derived from its slot index. Every other id
 * getter returns -1 and every text getter returns null, so these two ids are all a caller can get
 * from it.
 */
package lorviDex.address;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;
import lorviDex.hc.TextIds;

public final class FixedAddress extends BaseParam implements TextIds {
    private final int slot;

    public FixedAddress(Signal signal1, int slotIndex) {
        super(signal1);
        slot = slotIndex;
    }

    @Override
    public final int getItemId(int i) {
        return -1;
    }

    @Override
    public final int getCountId() {
        // Slot k owns the adjacent pair 4096+2k for the label and 4097+2k for the count, so slot 3
        // gives 4102 and 4103.
        return 4097 + (slot << 1);
    }

    @Override
    public final int getLabelId() {
        return 4096 + (slot << 1);
    }

    @Override
    public final int getIconId() {
        return -1;
    }

    @Override
    public final int getRowId(int i) {
        return -1;
    }

    @Override
    public final int getColumnId(int i) {
        return -1;
    }

    @Override
    public final String getFirstText(int i) {
        return null;
    }

    @Override
    public final String getSecondText(int i) {
        return null;
    }

    @Override
    public final String getThirdText(int i) {
        return null;
    }

    @Override
    public final String getFourthText(int i) {
        return null;
    }
}
