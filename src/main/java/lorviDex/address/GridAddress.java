/*
 * Maps a group slot to numeric ids, with the item, count, column and row ids scaled by the mixer's
 * group or send count. The icon and column ids depend on whether the range id is 5 or 6. The text
 * getters add a per-text constant to sliceLookup, whose findPosition table differs for range id 5.
 */
package lorviDex.address;

import lorviDex.qumixer.MixerChannel;
import lorviDex.channels3.Channel;
import lorviDex.hc.ScopedTextIds;
import java.util.HashMap;

public class GridAddress extends ScopedTextIds {

    public GridAddress(MixerChannel mixerConfig, Channel channels, int i) {
        super(mixerConfig, channels, i);
    }

    @Override
    public int getItemId(int i) {
        // Items interleave across groups. Offset 1, groupCount 4 and item 2 give 33104+1+8 =
        // 33113.
        return 33104 + offset + i * mixer.groupCount();
    }

    @Override
    public int getLabelId() {
        return 7232 + offset;
    }

    @Override
    public int getCountId() {
        return getLabelId() + mixer.groupCount();
    }

    @Override
    public int getIconId() {
        if (range.id == 5) {
            return 7456 + offset;
        } else if (range.id == 6) {
            return 34866 + offset;
        }

        // Any range id other than 5 or 6 gets icon id 0.
        return 0;
    }

    @Override
    public int getRowId(int j) {
        return 32880 + offset * mixer.sendCount() + j;
    }

    @Override
    public int getColumnId(int j) {

        if (range.id == 5) {
            return 7344 + offset + j * mixer.groupCount();
        }

        return 0;
    }

    private int sliceLookup(int i) {
        HashMap positions = new HashMap<>();

        if (range.id == 5) {
            positions.put(mixer.sliceKind.id, 20336);
            positions.put(null, 7792);

        } else {
            // For every range but 5 there is one slice-kind entry. Its base drops by 14 for each
            // unit that rangeWidth returns for a null channel.
            int v = 21120 - 14 * rangeWidth((Channel) null);
            positions.put(mixer.sliceKind.id, v);
        }

        return findPosition(i, positions);
    }

    @Override
    public String getFirstText(int i) {
        return lookupText(sliceLookup(i));
    }

    @Override
    public String getSecondText(int i) {
        return lookupText(sliceLookup(i) + 6272);
    }

    @Override
    public String getThirdText(int i) {
        return lookupText(sliceLookup(i) + 9408);
    }

    @Override
    public String getFourthText(int i) {
        return lookupText(sliceLookup(i) + 3136);
    }
}
