/*
 * Keeps the ids inherited from IndexedTextIds and only places row ids. They come after a block
 * twice the aux count, with one run of sendCount rows per index.
 */
package lorviDex.address;

import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.IndexedTextIds;

public final class RowAddress extends IndexedTextIds {
    public RowAddress(MixerChannel mixerConfig, int slotIndex) {
        super(mixerConfig, slotIndex);
    }

    @Override
    public final int getRowId(int j) {
        return 4096
                + (mixer.auxCount() << 1)
                + index * mixer.sendCount()
                + j;
    }
}
