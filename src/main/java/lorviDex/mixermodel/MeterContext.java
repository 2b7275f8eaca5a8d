package lorviDex.mixermodel;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.device2.Device;

/**
 * The data of a mixer whose meters arrive as OSC meter blobs, with the extra parts of the model
 * (such as the monitor section) that the meter messages also feed.
 */
public abstract class MeterContext extends DataSource<MixerBase> {
    /** Extra parts the meters feed; the first one is the monitor section where there is one. */
    public Object[] extras = new Object[0];

    public MeterContext(Device device) {
        super(device);
    }
}
