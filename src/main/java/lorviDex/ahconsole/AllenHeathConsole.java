package lorviDex.ahconsole;

import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.UnsupportedModel;
import lorviDex.quconnect.QuConnection;

/**
 * Catalogue entry of the Allen and Heath Qu family; its data model is not part of this program.
 */
public final class AllenHeathConsole extends UnsupportedModel {

    public AllenHeathConsole() {
        super("Qu", 1, 1, "ah_qu", "qu");
    }

    /** Its consoles are found on the network; connecting reports the model as not supported. */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new QuConnection(settings);
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }
}
