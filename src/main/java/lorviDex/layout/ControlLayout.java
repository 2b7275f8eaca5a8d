package lorviDex.layout;

import lorviDex.mixer.ControlSink;
import lorviDex.surface.ControlList;

/**
 * The controls a surface builds for one MIDI device, together with the sink they act on.
 */
public class ControlLayout extends ControlList {
    public final ControlSink sink;

    public ControlLayout(ControlSink sink) {
        this.sink = sink;
    }
}
