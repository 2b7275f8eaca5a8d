package lorviDex.ahmixer;

import lorviDex.compress.Compressor;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Allen and Heath dLive family; its data model is not part of this program.
 */
public final class AllenHeathMixer extends UnsupportedModel {

    public AllenHeathMixer() {
        super("dLive", 11, 1, "ah_dlive", "dlive");
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
