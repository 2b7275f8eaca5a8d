package lorviDex.hiqnet;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Stand-in: HiQnet discovery and connection of Soundcraft Si consoles; it finds no console and
 * reports a connection attempt as not supported, since the HiQnet protocol is not part of this build.
 * The app would take part in the network as a device of its own, under the HiQnet address set here.
 */
public abstract class HiqnetController extends DiscoveryBase {
    /** The HiQnet device address the app uses when none is set. */
    public static final int DEFAULT_ADDRESS = 1337;

    private int hiqnetAddress = DEFAULT_ADDRESS;

    protected HiqnetController(JsonObject config) {
        super(config);
    }

    public final void setHiqnetAddress(int address) {
        this.hiqnetAddress = address;
    }

    public final int getHiqnetAddress() {
        return hiqnetAddress;
    }

    @Override
    public void startProbing() {
    }

    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("HiQnet connection is not supported in this build");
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
