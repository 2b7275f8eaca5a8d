package lorviDex.device;

import lorviDex.channel3.GainSource;
import lorviDex.device2.Device;
import lorviDex.preset2.PresetBase;
import lorviDex.routing.RoutingSpec;

/**
 * The data of a Mackie DL mixer whose preamp gain moves in coarse steps: the same as the other DL
 * mixers, with the ranges of {@link GainSource}.
 */
public class GainDeviceContext extends DeviceContext {
    public GainDeviceContext(Device device, PresetBase preset) {
        super(device, preset);
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return this.host = new GainSource(this);
    }
}
