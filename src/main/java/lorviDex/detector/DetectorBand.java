package lorviDex.detector;

import lorviDex.band.DeviceSet;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.options.LinkBase;

/**
 * The input links of a strip's source that a detector's filter bank picks from; none when the
 * strip has no source.
 */
public final class DetectorBand extends DeviceSet {
    private final DynamicsDevice source;

    public DetectorBand(DynamicsDevice source) {
        this.source = source;
    }

    @Override
    public LinkBase[] getDevices() {
        return source == null ? new LinkBase[0] : source.devices;
    }
}
