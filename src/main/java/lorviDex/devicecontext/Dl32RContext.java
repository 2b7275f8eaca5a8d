package lorviDex.devicecontext;

import lorviDex.device.DeviceContext;
import lorviDex.device2.Device;
import lorviDex.layout3.ExtendedLayout;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.preset2.PresetBase;

/**
 * The data of a Mackie DL32R: the DL layout with the rack's extended value table, whose frames
 * sit 40 entries higher.
 */
public final class Dl32RContext extends DeviceContext {

    public Dl32RContext(Device device, PresetBase preset) {
        super(device, preset);
    }

    @Override
    protected final LayoutCalculator createLayout() {
        return new ExtendedLayout((PresetBase) this.preset);
    }
}
