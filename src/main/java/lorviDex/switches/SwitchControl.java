package lorviDex.switches;

import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;
import lorviDex.widget.ButtonControl;

/**
 * A switch of a MIDI surface (a knob press, a solo or mute key, a fader touch): a button that
 * answers a fixed event, its actions on while it is held.
 */
public class SwitchControl extends ButtonControl {

    /**
     * @param eventType the event the switch answers, as {@link #setEventType} takes it
     * @param data1 the first data byte of that event
     */
    public SwitchControl(Context context, DeviceContext device, String name, String title, int eventType,
                         int data1) {
        super(context, device, data1, -1, name, title);
        this.eventType = eventType;
    }
}
