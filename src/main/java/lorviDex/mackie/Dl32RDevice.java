/*
 * Describes the Dl32R with a fixed name and a Dl32RContext over a fresh Dl32rPreset on each
 * createInput call. It reports one output range whose first argument is 4.
 */
package lorviDex.mackie;

import lorviDex.channel6.DataSource;
import lorviDex.devicecontext.Dl32RContext;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.preset2.Dl32rPreset;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class Dl32RDevice extends Device {
    public Dl32RDevice(MixerModel model) {
        super(model);
    }

    @Override
    public final String getName() {
        return "Dl32R";
    }

    @Override
    public final DataSource<?> createInput() {
        return new Dl32RContext(this, new Dl32rPreset());
    }

    @Override
    public final Range[] getOutputs() {
        return new Range[]{RangeFactory.of(4, 1, 6)};
    }
}
