package lorviDex.dlive.core;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;

/**
 * The firmware line of the dLive consoles. Which firmware versions it covers is not known to this
 * build, so it lists none and takes any version.
 */
public final class DliveDevice extends Device {

    public DliveDevice(MixerModel model) {
        super(model);
    }

    @Override
    public String getName() {
        return "dLive";
    }

    @Override
    public DataSource<?> createInput() {
        return new DliveMixer(this);
    }

    @Override
    public Range[] getOutputs() {
        return new Range[0];
    }
}
