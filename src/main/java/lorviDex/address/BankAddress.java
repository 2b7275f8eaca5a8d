/*
 * Maps a bank slot, built over the mixer's fxReturn range, to numeric ids, each made by adding a
 * base constant to the inherited offset and sometimes scaling by a mixer count. The four text
 * getters share bankLookup. bankLookup gives findPosition a table keyed by the mixer's slice-kind
 * id, its row-kind id and null. Each getter then adds its own constant before calling lookupText.
 */
package lorviDex.address;

import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.ScopedTextIds;
import java.util.HashMap;

public class BankAddress extends ScopedTextIds {

    public BankAddress(MixerChannel mc, int i) {
        super(mc, mc.fxReturn, i);
    }

    @Override
    public int getItemId(int i) {
        // Each offset owns a run of getTotalSize() item ids, and i selects within that run.
        return i + 15296 + offset * getTotalSize();
    }

    @Override
    public int getLabelId() {
        // For example, offset 2 gives label id 5890. The count and icon ids follow the same
        // pattern from their own bases, giving 5986 and 6018.
        return 5888 + offset;
    }

    @Override
    public int getCountId() {
        return 5984 + offset;
    }

    @Override
    public int getIconId() {
        return 6016 + offset;
    }

    @Override
    public int getRowId(int j) {
        return 6208 + offset * mixer.sendCount() + j;
    }

    @Override
    public int getColumnId(int j) {
        return 5920 + offset + (j << 5);
    }

    protected int bankLookup(int i) {
        HashMap positions = new HashMap<>();
        positions.put(null, 8128);
        positions.put(mixer.sliceKind.id, 16328);
        positions.put(mixer.rowKind.id, 6336);

        return findPosition(i, positions);
    }

    @Override
    public String getFirstText(int i) {
        return lookupText(bankLookup(i));
    }

    @Override
    public String getSecondText(int i) {
        return lookupText(bankLookup(i) + 3584);
    }

    @Override
    public String getThirdText(int i) {
        return lookupText(bankLookup(i) + 5376);
    }

    @Override
    public String getFourthText(int i) {
        return lookupText(bankLookup(i) + 1792);
    }
}
