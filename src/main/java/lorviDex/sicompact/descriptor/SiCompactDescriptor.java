/*
 * Describes the Si Compact device to the rest of the program: its display name, a factory for the
 * SiCompactDevice that supplies its data, and a single output range.
 */
package lorviDex.sicompact.descriptor;

import lorviDex.device2.Device;
import lorviDex.channel6.DataSource;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.sicompact.device.SiCompactDevice;

public final class SiCompactDescriptor extends Device {

    public SiCompactDescriptor(MixerModel model) {
        super(model);
    }

    @Override
    public final String getName() {
        return "Si Compact";
    }

    @Override
    public final DataSource<?> createInput() {
        // Each call creates a new device tied to this descriptor.
        return new SiCompactDevice(this);
    }

    @Override
    public final Range[] getOutputs() {
        return new Range[]{RangeFactory.of(1, 0)};
    }
}
