package lorviDex.tribemixer;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.UnsupportedModel;
import lorviDex.remote2.RemoteClient;

/**
 * Catalogue entry of the Behringer X Air family; its data model is not part of this program.
 */
public final class MusicTribeMixer extends UnsupportedModel {

    public MusicTribeMixer() {
        super("XAir", 2, 0, "bh_xair", "xair");
    }

    /** Its consoles are found on the network; connecting reports the model as not supported. */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new RemoteClient(settings);
    }
}
