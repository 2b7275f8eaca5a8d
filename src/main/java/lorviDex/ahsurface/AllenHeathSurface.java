package lorviDex.ahsurface;

import lorviDex.compress.Compressor;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry (model id 16) of an Allen&Heath family whose models the code does not name, so the entry
 * goes by its brand and its class name. Its data model is not part of this program.
 */
public final class AllenHeathSurface extends UnsupportedModel {

    public AllenHeathSurface() {
        super("Allen&Heath Surface", 16, 1, "ah_surface", "ah-surface");
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
