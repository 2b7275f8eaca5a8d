package lorviDex.tribemixer;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/** A mixer of the UDP 10024 family on firmware 1.x. */
public final class MixerFirmware extends Device {
    private final String name;

    public MixerFirmware(MixerModel model, String name) {
        super(model);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataSource<?> createInput() {
        return new MixerData(this);
    }

    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.of(1)};
    }
}
