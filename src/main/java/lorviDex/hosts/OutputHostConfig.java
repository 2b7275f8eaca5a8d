package lorviDex.hosts;

import lorviDex.device2.Device;
import lorviDex.host.HostConfig;

/**
 * An X32-family console with routable XLR output blocks and an aux input block.
 */
public abstract class OutputHostConfig extends HostConfig {

    protected OutputHostConfig(Device device) {
        super(device);
    }
}
