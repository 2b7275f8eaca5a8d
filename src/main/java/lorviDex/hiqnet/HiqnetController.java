package lorviDex.hiqnet;

import lorviDex.config.JsonObject;
import lorviDex.discovery.DiscoveryBase;

/**
 * Finds consoles on a HiQnet control network. The app takes part in the network as a device of
 * its own, under the HiQnet address set here.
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
}
