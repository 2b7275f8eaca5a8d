package lorviDex.assembler;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: discovery of and connection to Allen and Heath SQ consoles; it finds no console and
 * reports a connection attempt as not supported, since the SQ network protocol is not part of this
 * build.
 */
public final class SqDiscovery extends DiscoveryBase {

    public SqDiscovery(JsonObject config) {
        super(config);
    }

    @Override
    public void startProbing() {
    }

    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("SQ connection is not supported in this build");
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
