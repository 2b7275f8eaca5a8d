package lorviDex.ahsurface;

import lorviDex.compress.Compressor;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Allen and Heath CQ family; its data model is not part of this program.
 */
public final class AllenHeathSurface extends UnsupportedModel {

    public AllenHeathSurface() {
        super("CQ", 16, 1, "ah_cq", "cq");
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
