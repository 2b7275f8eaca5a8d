package lorviDex.widget;

import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;

/**
 * A rotary control of a MIDI device, read as an absolute value.
 */
public class KnobControl extends ValueControl {

    public KnobControl(Context context, DeviceContext device, int index, String name) {
        super(context, device, ROTARY, index, name, name);
    }

    public KnobControl(Context context, DeviceContext device, int index, String name, String title) {
        super(context, device, ROTARY, index, name, title);
    }

    @Override
    public String getType() {
        return "rotary";
    }
}
