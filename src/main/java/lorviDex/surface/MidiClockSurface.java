/*
 * Surface with a single control, a MidiClockControl with id "midi-clock". It reports channel type
 * 0 and inactive, and keeps BaseSurface's empty start, stop and bindSink.
 */
package lorviDex.surface;

import lorviDex.clock.MidiClockControl;
import lorviDex.surface.SurfaceControl;
import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public final class MidiClockSurface extends BaseSurface {
    public MidiClockSurface(DeviceContext handler) {
        super(handler);
    }

    @Override
    public final int getChannelType() {
        return 0;
    }

    @Override
    public final List<SurfaceControl> createControls(Context context) {
        List<SurfaceControl> controls = new ArrayList<>();
        // this.context is the DeviceContext held by BaseSurface, while the parameter is the
        // channel Context.
        controls.add(new MidiClockControl(context, this.context, "midi-clock"));
        return controls;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
