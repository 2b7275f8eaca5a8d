package lorviDex.tribedesk;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.UnsupportedModel;
import lorviDex.wingnet.WingConnection;

/**
 * Catalogue entry of the Behringer WING family; its data model is not part of this program.
 */
public final class MusicTribeDesk extends UnsupportedModel {

    public MusicTribeDesk() {
        super("WING", 6, 0, "bh_wing", "wing");
    }

    /** Its consoles are found on the network; connecting reports the model as not supported. */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new WingConnection(settings);
    }
}
