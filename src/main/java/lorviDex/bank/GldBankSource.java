package lorviDex.bank;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.device2.Device;

/**
 * Base of the data models of the GLD-style mixer engines: the data source their automix channels
 * and FX racks are built from, which also holds the bank presets of the racks.
 */
public abstract class GldBankSource<T extends MixerBase> extends DataSource<T> {

    protected GldBankSource(Device device) {
        super(device);
    }
}
