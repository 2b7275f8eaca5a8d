package lorviDex.tribeconsole;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/** A console of the UDP 10023 family on firmware 2.x to 4.x. */
public final class ConsoleFirmware extends Device {
    private final String name;

    public ConsoleFirmware(MixerModel model, String name) {
        super(model);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataSource<?> createInput() {
        return new ConsoleData(this);
    }

    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.of(2), RangeFactory.of(3), RangeFactory.of(4)};
    }
}
