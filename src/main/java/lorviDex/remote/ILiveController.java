package lorviDex.remote;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: discovery of and connection to Allen and Heath iLive mix racks; it finds no mix rack
 * and reports a connection attempt as not supported, since the iLive network protocol is not part
 * of this build.
 */
public final class ILiveController extends DiscoveryBase {

    public ILiveController(JsonObject config) {
        super(config);
    }

    @Override
    public void startProbing() {
    }

    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("iLive connection is not supported in this build");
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
