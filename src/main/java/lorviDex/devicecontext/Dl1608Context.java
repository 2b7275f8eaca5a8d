package lorviDex.devicecontext;

import lorviDex.device.DeviceContext;
import lorviDex.device.OffsetTable;
import lorviDex.device2.Device;
import lorviDex.layout2.CompactNodeTable;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.preset2.PresetBase;

/**
 * The data of a Mackie DL1608: the DL layout with the DL1608's own table of value entries.
 */
public final class Dl1608Context extends DeviceContext {

    public Dl1608Context(Device device, PresetBase preset) {
        super(device, preset);
    }

    @Override
    protected final LayoutCalculator createLayout() {
        final PresetBase preset = (PresetBase) this.preset;
        return new LayoutCalculator(preset, new CompactNodeTable(preset), new OffsetTable(preset, 1));
    }
}
