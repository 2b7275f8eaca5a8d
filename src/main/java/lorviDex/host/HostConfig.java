package lorviDex.host;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.control.ControlRegistry;
import lorviDex.device2.Device;

/**
 * The mixer model of an X32-style console as its output banks, effect racks and copy function see
 * it: a data source whose parameters are addressed by OSC paths ("/outputs/main/01/src", "/fx/1/...").
 */
public abstract class HostConfig extends DataSource<MixerBase> {

    protected HostConfig(Device device) {
        super(device);
    }

    /** The registry the console parameters go into. */
    public final ControlRegistry registry() {
        return this.registry;
    }
}
