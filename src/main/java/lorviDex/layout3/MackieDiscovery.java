package lorviDex.layout3;

import lorviDex.config.JsonObject;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: the search for Mackie DL mixers on the network. The mixers are found over mDNS
 * ({@link DiscoveryBase#configureMdns}), but the service type they announce themselves under is not
 * known to this build, so nothing is browsed for and no mixer is found. A mixer given by its
 * address is reported as it is, with no model known.
 */
public final class MackieDiscovery extends DiscoveryBase {

    public MackieDiscovery(JsonObject config) {
        super(config);
    }

    @Override
    public void startProbing() {
    }

    @Override
    public void onDeviceFound(NetworkInfo device) {
        onServiceAdded(new Endpoint(device.address.getHostAddress(), "", device, null));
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
