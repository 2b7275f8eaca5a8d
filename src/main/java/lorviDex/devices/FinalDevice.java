package lorviDex.devices;

import lorviDex.channel6.DataSource;
import lorviDex.engine.FinalMixerEngine;
import lorviDex.mixers.MixerModel;

/** The final firmware line of the consoles of the mixer engines: its data model is a {@link FinalMixerEngine}. */
public abstract class FinalDevice extends ExtendedDevice {
    protected FinalDevice(MixerModel model) {
        super(model);
    }

    @Override
    public DataSource<?> createInput() {
        return new FinalMixerEngine(this);
    }
}
