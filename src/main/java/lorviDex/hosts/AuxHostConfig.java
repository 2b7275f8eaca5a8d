package lorviDex.hosts;

import lorviDex.device2.Device;
import lorviDex.host.HostConfig;

/**
 * An X32-family console with the aux input block AUX1-4 among its inputs and no routable output
 * blocks.
 */
public abstract class AuxHostConfig extends HostConfig {

    protected AuxHostConfig(Device device) {
        super(device);
    }
}
