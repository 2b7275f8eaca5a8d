package lorviDex.devices;

import lorviDex.channel14.GroupGraph;
import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * The Soundcraft Ui16 as a device entry: its data model is a {@link GroupGraph}.
 */
public class GroupDevice extends Device {
    public GroupDevice(MixerModel model) {
        super(model);
    }

    @Override
    public String getName() {
        return "Ui16";
    }

    @Override
    public DataSource<?> createInput() {
        return new GroupGraph(this);
    }

    /** One firmware line, from version 1.0 on. */
    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.create(1, 0)};
    }
}
