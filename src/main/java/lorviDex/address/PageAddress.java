/*
 * Reuses TileAddress with page ids that start at 4096 + offset and step by the mixer's return
 * count (pageStride). Icon and column ids return -1 and the first three texts return null.
 * getFourthText is still inherited from TileAddress.
 */
package lorviDex.address;

import lorviDex.qumixer.MixerChannel;
import lorviDex.channels3.Channel;

public class PageAddress extends TileAddress {
    public PageAddress(MixerChannel channelConfig, Channel channels, int idx) {
        super(channelConfig, channels, idx);
    }

    protected int pageStride() {
        return mixer.returnCount();
    }

    @Override
    public int getItemId(int i) {
        // Items start 96 past the label. Offset 0, stride 8 and item 1 give 4096+96+8 = 4200.
        return getLabelId() + 6 * 16 + i * pageStride();
    }

    @Override
    public final int getLabelId() {
        return 4096 + offset;
    }

    @Override
    public final int getCountId() {
        return getLabelId() + pageStride();
    }

    @Override
    public int getRowId(int j) {
        return offset * mixer.sendCount() + 4096
                + (pageStride() << 1) + j;
    }

    @Override
    public final int getIconId() {
        return -1;
    }

    @Override
    public final int getColumnId(int j) {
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
}
