package lorviDex.filters;

import lorviDex.band.DeviceSet;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Registry;

/**
 * The EQ of a strip as a response curve, for EQ types without an editor of their own. The device
 * list of the strip is kept for the views that show an EQ's side chain.
 */
public class EqView extends EqGraph {
    protected final Registry.Factory<DeviceSet, ChannelStrip> devices;

    public EqView(ScreenManager screen, Registry.Factory<DeviceSet, ChannelStrip> devices) {
        super(screen);
        this.devices = devices;
    }
}
