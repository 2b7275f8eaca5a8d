package lorviDex.tfremote;

import lorviDex.config.JsonObject;
import lorviDex.message2.YsdpMessage;
import lorviDex.yamaha3.DiscoveryService;

import java.net.SocketException;
import java.util.List;

/**
 * Finds Yamaha TF consoles: the Yamaha discovery, advertising the TF models instead of the DM
 * ones.
 */
public final class TfDiscovery extends DiscoveryService {

    public TfDiscovery(JsonObject settings) {
        super(settings);
    }

    @Override
    protected List<YsdpMessage> defaultServices() throws SocketException {
        return createServices("Yamaha", "Yamaha TF", "_ypax-tf", new String[] { "TF1", "TF3", "TF5", "TF-RACK" });
    }
}
