package lorviDex.tfremote;

import lorviDex.config.JsonObject;
import lorviDex.message2.YsdpMessage;
import lorviDex.yamaha3.DiscoveryService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds Yamaha TF consoles through the Yamaha discovery query. Stand-in for the services it
 * advertises: the YSDP message type and model name of the TF (the DM's are "_ypax-dm" and "Yamaha
 * DM3") are not known to this build, so it advertises none.
 */
public final class TfDiscovery extends DiscoveryService {

    public TfDiscovery(JsonObject settings) {
        super(settings);
    }

    @Override
    protected List<YsdpMessage> defaultServices() {
        return new ArrayList<>();
    }
}
