package lorviDex.gldhandle;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: discovery of and connection to Allen and Heath GLD consoles; it finds no console and
 * reports a connection attempt as not supported, since the GLD network protocol is not part of this
 * build.
 */
public final class GldPluginHandle extends DiscoveryBase {

    public GldPluginHandle(JsonObject config) {
        super(config);
    }

    @Override
    public void startProbing() {
    }

    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("GLD connection is not supported in this build");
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
