package lorviDex.band;

import lorviDex.options.LinkBase;
import lorviDex.strips.ChannelStrip;

/**
 * The device sets of the model.
 */
public final class DeviceSets {
    private DeviceSets() {
    }

    /** The input links of a strip's preamp, read when asked. */
    public static final class ChannelDevices extends DeviceSet {
        private final ChannelStrip strip;

        public ChannelDevices(ChannelStrip strip) {
            this.strip = strip;
        }

        @Override
        public LinkBase[] getDevices() {
            return this.strip.getDeviceConfigs();
        }
    }
}
