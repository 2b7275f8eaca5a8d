/*
 * Describes the Dl1608 model. It has a fixed name, builds a Dl1608Context around a fresh
 * Dl16Preset on each createInput call, and reports one output range.
 */
package lorviDex.mackie;

import lorviDex.channel6.DataSource;
import lorviDex.devicecontext.Dl1608Context;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.preset2.Dl16Preset;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class Dl1608Device extends Device {
    public Dl1608Device(MixerModel model) {
        super(model);
    }

    @Override
    public final String getName() {
        return "Dl1608";
    }

    @Override
    public final DataSource<?> createInput() {
        return new Dl1608Context(this, new Dl16Preset());
    }

    @Override
    public final Range[] getOutputs() {
        // The first argument is 10 here, where the Dl16 and Dl32 devices pass 1 and the Dl32R
        // passes 4.
        return new Range[]{RangeFactory.of(10, 1, 6)};
    }
}
