package lorviDex.widget;

import lorviDex.action.ActionRecord;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.ui.DeviceContext;

/**
 * A button of a MIDI device. It answers the event with its first data byte; where the second data
 * byte is set too, only that value counts as a press, else any value above zero does. A press
 * switches its actions on (or, as a toggle, flips them); a release lets actions that act only
 * while held go. Its light follows whether its actions are on.
 */
public class ButtonControl extends MidiControl {
    /** Whether each press flips the actions on and off, rather than switching them on. */
    public boolean toggle;
    /** How a surface lights the button; the light follows whether the button's actions are on. */
    public int ledMode;
    private final Parameter<Boolean> pressed = Observables.create(Boolean.FALSE);

    /**
     * @param data1 the first data byte of the button's event
     * @param data2 the second data byte that stands for a press, or -1 for any value above zero
     */
    public ButtonControl(Context context, DeviceContext device, int data1, int data2, String name,
                         String title) {
        super(context, device, BUTTON, name, title);
        this.paramA = data1;
        this.paramB = data2;
        this.eventType = 4;
        this.valueSource = 1;
    }

    /** A button on the note of a surface. */
    public ButtonControl(Context context, DeviceContext device, String name, String title, int note) {
        this(context, device, note, -1, name, title);
    }

    @Override
    public boolean handleMessage(int dataType, int data1, int data2) {
        if (!matches(dataType, data1)) {
            return false;
        }
        notifyTouched();
        final boolean down = paramB >= 0 ? data2 == paramB && (dataType & 0xF0) != NOTE_OFF
                : valueOf(dataType, data1, data2) > 0;
        setValue(down ? 127 : 0);
        return true;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        final boolean down = value > 0;
        if (down == pressed.get()) {
            return;
        }
        pressed.set(down, this);
        if (records.isEmpty()) {
            return;
        }
        if (down) {
            records.get(0).items.applyBool(!toggle || !records.get(0).items.isOn(), this);
        } else {
            records.get(0).items.onRelease();
        }
    }

    @Override
    public String getType() {
        return "button";
    }

    @Override
    public void initRecords() {
        records.add(new ActionRecord("main", "Press", 20, new int[] {1}, 3));
    }

    @Override
    public Parameter<?> getParameter() {
        return pressed;
    }

    @Override
    public void onValueChanged(Object value, int trackIndex) {
        updateFromTracks();
    }

    @Override
    public void updateFromTracks() {
        if (records.isEmpty()) {
            return;
        }
        sendValue(records.get(0).items.isOn() ? 127 : 0);
    }

    @Override
    public void readState(JsonObject json) {
        toggle = json.getBoolean("toggle", toggle);
    }
}
