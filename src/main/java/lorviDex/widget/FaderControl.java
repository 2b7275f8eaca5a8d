package lorviDex.widget;

import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;

/**
 * A fader of a MIDI device.
 */
public class FaderControl extends ValueControl {

    public FaderControl(Context context, DeviceContext device, int index, String name) {
        super(context, device, FADER, index, name, name);
    }

    @Override
    public String getType() {
        return "fader";
    }
}
