package lorviDex.wingmix;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/** The firmware line of the WING consoles (WING, WING Compact, WING Rack): one data model for all. */
public final class WingFirmware extends Device {
    private final String name;

    public WingFirmware(MixerModel model, String name) {
        super(model);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataSource<?> createInput() {
        return new WingModel(this);
    }

    /** One firmware line, from version 1.0 on. */
    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.create(1, 0)};
    }
}
