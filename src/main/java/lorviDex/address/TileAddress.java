/*
 * Maps a tile slot, which defaults to the mixer's channel range, to numeric ids by adding
 * constants to the offset. Rows are scaled by send count, columns by input count and items by aux
 * count. The four text getters share lookupIndex, which passes findPosition a table keyed by
 * slice-kind id, row-kind id and null, and each getter adds its own constant.
 */
package lorviDex.address;

import lorviDex.qumixer.MixerChannel;
import lorviDex.channels3.Channel;
import lorviDex.hc.ScopedTextIds;
import java.util.HashMap;

public class TileAddress extends ScopedTextIds {

    public TileAddress(MixerChannel mc, Channel channel, int i) {
        super(mc, channel, i);
    }

    public TileAddress(MixerChannel mc, int i) {
        super(mc, mc.channel, i);
    }

    @Override
    public int getRowId(int j) {
        return 10432 + offset * mixer.sendCount() + j;
    }

    @Override
    public int getColumnId(int j) {
        // Columns interleave per input. Offset 3, input count 16 and column 2 give 9568+3+32 =
        // 9603.
        return 9568 + offset + j * mixer.inputCount();
    }

    protected int lookupIndex(int ix) {
        HashMap positions = new HashMap<>();
        positions.put(mixer.sliceKind.id, 4096);
        positions.put(mixer.rowKind.id, 10816);
        positions.put(null, 16192);

        return findPosition(ix, positions);
    }

    @Override
    public String getFirstText(int ix) {
        return lookupText(lookupIndex(ix));
    }

    @Override
    public String getSecondText(int ix) {
        return lookupText(lookupIndex(ix) + 10752);
    }

    @Override
    public String getThirdText(int ix) {
        return lookupText(lookupIndex(ix) + 16128);
    }

    @Override
    public String getFourthText(int ix) {
        return lookupText(lookupIndex(ix) + 5376);
    }

    @Override
    public int getItemId(int i) {
        return i + 37696 + offset * mixer.auxCount();
    }

    @Override
    public int getLabelId() {
        return 9472 + offset;
    }

    @Override
    public int getCountId() {
        return 9760 + offset;
    }

    @Override
    public int getIconId() {
        return 9856 + offset;
    }
}
