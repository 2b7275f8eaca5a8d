package lorviDex.dliveindexer;

import lorviDex.offset.OffsetIndexer;

/** The input indexer of a dLive with the AHFX racks, over the object of the registry's indexer. */
public class AhfxIndexer extends OffsetIndexer {
    public AhfxIndexer(OffsetIndexer indexer) {
        super(indexer);
    }
}
