package lorviDex.layout3;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: the search for Mackie DL mixers on the network. The mixers are found over mDNS
 * ({@link DiscoveryBase#configureMdns}), but the service type they announce themselves under is not
 * known to this build, so nothing is browsed for and no mixer is found.
 */
public final class MackieDiscovery extends DiscoveryBase {

    public MackieDiscovery(JsonObject config) {
        super(config);
    }

    @Override
    public void startProbing() {
    }

    /**
     * A mixer given by its address: its model would be asked over the mixer's own link, which is
     * not part of this build, so the attempt ends here.
     */
    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("Mackie DL connection is not supported in this build");
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }

    @Override
    public void resetState() {
    }
}
