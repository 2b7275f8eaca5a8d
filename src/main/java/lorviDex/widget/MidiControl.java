package lorviDex.widget;

import lorviDex.context.Context;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.DeviceContext;

/**
 * A control of a MIDI device that answers one channel event (note, control change, aftertouch or
 * pitch bend) on its channel, told apart by its first data byte, and sends its value back as the
 * same event.
 */
public abstract class MidiControl extends SurfaceControl {
    /** Status nibbles of the MIDI channel messages. */
    protected static final int NOTE_OFF = 0x80;
    protected static final int NOTE_ON = 0x90;
    protected static final int AFTERTOUCH = 0xA0;
    protected static final int CONTROL_CHANGE = 0xB0;
    protected static final int PITCH_BEND = 0xE0;

    /** The value sent to the device last, or taken from it; -1 before the first. */
    protected int lastSent = -1;

    protected MidiControl(Context context, DeviceContext device, int kind, String name, String title) {
        super(context, device);
        this.kind = kind;
        this.name = name;
        this.title = title;
    }

    /**
     * Whether a message is the control's event: its type, its channel (any channel when the control's
     * is negative) and, except for pitch bend, its first data byte.
     */
    protected final boolean matches(int status, int data1) {
        final int type = status & 0xF0;
        if (type < NOTE_OFF || type > PITCH_BEND) {
            return false;
        }
        if (channel >= 0 && (status & 0x0F) != channel) {
            return false;
        }
        switch (eventType) {
            case 0:
                return type == NOTE_ON && data1 == paramA;
            case 1:
                return type == NOTE_OFF && data1 == paramA;
            case 2:
                return type == CONTROL_CHANGE && data1 == paramA;
            case 3:
                return type == PITCH_BEND;
            case 4:
                return (type == NOTE_ON || type == NOTE_OFF) && data1 == paramA;
            case 5:
                return type == AFTERTOUCH && data1 == paramA;
            default:
                return false;
        }
    }

    /**
     * The value a matching message carries: the data byte that valueSource names; a note off gives
     * 0 and pitch bend its 14 bits.
     */
    protected final int valueOf(int status, int data1, int data2) {
        final int type = status & 0xF0;
        if (type == PITCH_BEND) {
            return data2 << 7 | data1;
        }
        if (type == NOTE_OFF) {
            return 0;
        }
        return valueSource == 0 ? data1 : data2;
    }

    /** The largest value the control's event carries. */
    protected final int maxValue() {
        return eventType == 3 ? 0x3FFF : 0x7F;
    }

    /** Tells the editor that looks for a control that this one was touched. */
    protected final void notifyTouched() {
        if (selectListener != null) {
            selectListener.selectController(this);
        }
    }

    /** Sends a value to the device as the control's event, unless it is the value sent last. */
    protected final void sendValue(int value) {
        if (value == lastSent || device == null || device.output == null || !device.output.isReady()) {
            return;
        }
        lastSent = value;
        final int ch = Math.max(0, channel);
        switch (eventType) {
            case 1:
                device.output.send(NOTE_OFF | ch, paramA, value);
                break;
            case 2:
                device.output.send(CONTROL_CHANGE | ch, paramA, value);
                break;
            case 3:
                device.output.send(PITCH_BEND | ch, value & 0x7F, value >> 7 & 0x7F);
                break;
            case 5:
                device.output.send(AFTERTOUCH | ch, paramA, value);
                break;
            default:
                device.output.send(NOTE_ON | ch, paramA, value);
                break;
        }
    }

    @Override
    public void reset() {
        lastSent = -1;
        super.reset();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
