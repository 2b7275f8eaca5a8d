package lorviDex.hosts;

import lorviDex.device2.Device;

/**
 * An X32-family console that can switch its input blocks to the card playback blocks.
 */
public abstract class PlayHostConfig extends OutputHostConfig {

    protected PlayHostConfig(Device device) {
        super(device);
    }
}
