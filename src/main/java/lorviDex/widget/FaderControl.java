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

    /**
     * A fader that answers an event on a channel of its own, as a surface sets it up.
     *
     * @param eventType the event, as {@link #setEventType} takes it
     * @param data1 the first data byte of the event
     */
    public FaderControl(Context context, DeviceContext device, int channel, String name, int eventType, int data1) {
        this(context, device, channel, name);
        this.channel = channel;
        this.eventType = eventType;
        this.paramA = data1;
    }

    @Override
    public String getType() {
        return "fader";
    }
}
