package lorviDex.qumixer;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/** The firmware line of a Qu16, Qu24 or Qu32 (the model name picks the layout of its QuMixer). */
public final class QuFirmware extends Device {
    private final String name;

    public QuFirmware(MixerModel model, String name) {
        super(model);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataSource<?> createInput() {
        return new QuMixer(this);
    }

    /** One firmware line, from version 1.0 on. */
    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.create(1, 0)};
    }
}
