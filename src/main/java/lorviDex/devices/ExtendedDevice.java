package lorviDex.devices;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.engine.ExtendedMixerEngine;
import lorviDex.mixers.MixerModel;

/**
 * An extended firmware line of the consoles of the mixer engines: its data model is an
 * {@link ExtendedMixerEngine}. Its name and the versions it covers are the catalogue entry's.
 */
public abstract class ExtendedDevice extends Device {
    protected ExtendedDevice(MixerModel model) {
        super(model);
    }

    @Override
    public DataSource<?> createInput() {
        return new ExtendedMixerEngine(this);
    }
}
