package lorviDex.ahdesk;

import lorviDex.compress.Compressor;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry (model id 10) of an Allen&Heath family whose models the code does not name, so the entry
 * goes by its brand and its class name. Its data model is not part of this program.
 */
public final class AllenHeathDesk extends UnsupportedModel {

    public AllenHeathDesk() {
        super("Allen&Heath Desk", 10, 1, "ah_desk", "ah-desk");
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
