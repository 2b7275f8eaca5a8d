package lorviDex.host;

import lorviDex.device2.Device;

/**
 * The mixer model of an X32-style console that also has monitor outputs with their own tap points
 * and the alternative effect racks.
 */
public abstract class ExtendedHostConfig extends HostConfig {

    protected ExtendedHostConfig(Device device) {
        super(device);
    }
}
