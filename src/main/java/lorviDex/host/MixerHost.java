package lorviDex.host;

import lorviDex.device2.Device;
import lorviDex.hosts.PlayHostConfig;

/**
 * An X32-family console with user routing: 32 user inputs and 48 user outputs on top of the block
 * routing and the playback layer.
 */
public abstract class MixerHost extends PlayHostConfig {

    protected MixerHost(Device device) {
        super(device);
    }
}
