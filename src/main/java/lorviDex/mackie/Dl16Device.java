/*
 * Covers the Dl16S and Dl16SE models with one class, keeping the type string it was created with
 * as its name. Each createInput call builds a plain DeviceContext around a new Dl16WidePreset.
 */
package lorviDex.mackie;

import lorviDex.channel6.DataSource;
import lorviDex.device.DeviceContext;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.preset2.Dl16WidePreset;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class Dl16Device extends Device {
    private final String deviceName;

    public Dl16Device(MixerModel model, String n) {
        super(model);
        deviceName = n;
    }

    @Override
    public final String getName() {
        return deviceName;
    }

    @Override
    public final DataSource<?> createInput() {
        return new DeviceContext(this, new Dl16WidePreset());
    }

    @Override
    public final Range[] getOutputs() {
        return new Range[]{RangeFactory.of(1, 1, 6)};
    }
}
