package lorviDex.band;

import lorviDex.options.LinkBase;

/**
 * The input links (devices) a strip can take its signal from, as a device picker lists them.
 */
public abstract class DeviceSet {
    public abstract LinkBase[] getDevices();

    public final int size() {
        return this.getDevices().length;
    }
}
