package lorviDex.model;

import lorviDex.channel6.MicSettings;
import lorviDex.context.ChannelContext;
import lorviDex.device.MixerDevice;
import lorviDex.device2.Device;
import lorviDex.routing.ChannelRange;
import lorviDex.strips.ChannelStrip;
import lorviDex.surface.SurfaceLayers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A Qu mixer as its state records are read into it: the strips by channel range, the mic inputs,
 * the FX racks and the button layers of the console's own surface.
 */
public abstract class MixerState extends MixerDevice {
    /** The mic inputs; the same list as {@link #entries} once the mixer is loaded. */
    public List<MicSettings> micInputs = Collections.emptyList();
    /** The button layers of the console's surface; null where the model has none. */
    public SurfaceLayers surface;

    protected MixerState(Device device) {
        super(device);
    }

    @Override
    public void load(ChannelContext options) {
        super.load(options);
        this.micInputs = this.entries;
    }

    /** The strips of the range, in order; the range must lie within the strips. */
    public final List<ChannelStrip> channelsIn(ChannelRange range) {
        return Arrays.asList(this.strips).subList(range.offset, range.offset + range.count);
    }
}
