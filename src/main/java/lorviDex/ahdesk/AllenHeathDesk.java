package lorviDex.ahdesk;

import lorviDex.compress.Compressor;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Allen and Heath Avantis family; its data model is not part of this
 * program.
 */
public final class AllenHeathDesk extends UnsupportedModel {

    public AllenHeathDesk() {
        super("Avantis", 10, 1, "ah_avantis", "avantis");
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
