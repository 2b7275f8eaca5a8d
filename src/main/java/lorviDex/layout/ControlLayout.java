package lorviDex.layout;

import lorviDex.mixer.ControlSink;
import lorviDex.surface.ControlList;
import lorviDex.ui.DeviceContext;

/**
 * The controls a surface builds for one MIDI device, together with the sink they act on and the
 * device they belong to.
 */
public class ControlLayout extends ControlList {
    public final ControlSink sink;
    /** The same sink, under the name the controller pages give it. */
    public final ControlSink output;
    /** The device the controls belong to. */
    public final DeviceContext mapping;

    public ControlLayout(ControlSink sink, DeviceContext device) {
        this.sink = this.output = sink;
        this.mapping = device;
    }
}
