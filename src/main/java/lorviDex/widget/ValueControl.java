package lorviDex.widget;

import lorviDex.action.ActionRecord;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.ui.DeviceContext;

/**
 * A MIDI control with a continuous value (a fader or a rotary): the value it receives drives its
 * actions, scaled to 0..1, and the value of its actions is sent back so that a motorised or lit
 * control follows the mixer. By default it answers the control change numbered as its index,
 * with the value in the second data byte.
 */
public abstract class ValueControl extends MidiControl {
    /** The control's value, 0..1. */
    private final Parameter<Float> level = Observables.create(0f);

    protected ValueControl(Context context, DeviceContext device, int kind, int index, String name,
                           String title) {
        super(context, device, kind, name, title);
        this.index = index;
        this.paramA = index;
        this.eventType = 2;
        this.valueSource = 1;
    }

    @Override
    public boolean handleMessage(int dataType, int data1, int data2) {
        if (!matches(dataType, data1)) {
            return false;
        }
        notifyTouched();
        setValue(valueOf(dataType, data1, data2));
        return true;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        // The device already shows this value, so it is not sent back.
        this.lastSent = value;
        final float normalized = Math.max(0f, Math.min(1f, value / (float) maxValue()));
        level.set(normalized, this);
        if (!records.isEmpty()) {
            records.get(0).items.applyNormalized(normalized, this);
        }
    }

    @Override
    public void initRecords() {
        records.add(new ActionRecord("main", "Main", 1, new int[] {2, 4}, 2));
    }

    @Override
    public Parameter<?> getParameter() {
        return level;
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
        final float normalized = records.get(0).items.getNormalized();
        level.set(normalized, this);
        sendValue(Math.round(normalized * maxValue()));
    }

    /** Faders and rotaries keep no settings beyond those of every control. */
    @Override
    public void readState(JsonObject json) {
    }
}
