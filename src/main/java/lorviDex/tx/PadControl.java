package lorviDex.tx;

import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;
import lorviDex.widget.ValueControl;

/**
 * A pad of a MIDI device: a velocity-sensitive key. It answers the note numbered as its index, and
 * the velocity (the second data byte) is its value.
 */
public class PadControl extends ValueControl {

    public PadControl(Context context, DeviceContext device, int index, String name) {
        super(context, device, PAD, index, name, name);
        this.eventType = 4;
    }

    @Override
    public String getType() {
        return "pad";
    }
}
