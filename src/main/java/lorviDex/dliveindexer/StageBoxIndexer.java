package lorviDex.dliveindexer;

import lorviDex.offset.OffsetIndexer;

/** The indexer of the dLive stage box inputs, over the object of the registry's indexer. */
public class StageBoxIndexer extends OffsetIndexer {
    public StageBoxIndexer(OffsetIndexer indexer) {
        super(indexer);
    }
}
