package lorviDex.surface;

import lorviDex.action.ActionListener;
import lorviDex.action.ActionRecord;
import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.control2.MixerSection;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.Parameter;
import lorviDex.sink.FrameSink;
import lorviDex.ui.DeviceContext;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One control of a MIDI device (fader, rotary, button, pad, display): the MIDI event it answers to,
 * and its banks of actions ({@link ActionRecord}), of which the enabled action of each bank is
 * driven by the control. Subclasses handle the incoming messages and write their feedback when
 * flushed.
 */
public abstract class SurfaceControl implements FrameSink, MixerSection {
    /** Control type codes, as {@link #getKind} returns them and the control factory takes them. */
    public static final int FADER = 0;
    public static final int ROTARY = 1;
    public static final int BUTTON = 2;
    public static final int PAD = 3;

    protected final Context context;
    protected DeviceContext device;
    public String name;
    public String title;
    public int index = -1;
    /** Control type code; -1 for controls the user cannot create (displays, clock). */
    public int kind = -1;
    /** MIDI channel the control listens on, -1 for any. */
    public int channel;
    /** First and second data byte of the event (note/function and velocity/value). */
    public int paramA;
    public int paramB = -1;
    /** Which data byte carries the value: 0 the first, 1 the second. */
    public int valueSource;
    /** When feedback is sent: 0 on value change, 1 on MIDI event and change, 2 on note up and change. */
    public int outputMode;
    /** The value last received, as a raw data byte. */
    public int value;
    public float defaultValue;
    /** Name of the surface template the control comes from; null for controls the user made. */
    public String template;
    /** Told when the control is touched; set while an editor looks for a control. */
    public ControllerSelectListener selectListener;
    /** The banks of actions; subclasses add theirs in {@link #initRecords}. */
    public final List<ActionRecord> records = new ArrayList<>();
    protected int eventType;
    private String uid;
    private final List<SurfaceControlListener> listeners = new CopyOnWriteArrayList<>();
    private final ParamListener actionListener = new ParamListener() {
        @Override
        public void onValue(Object source, int index) {
            SurfaceControl.this.onValueChanged(source, index);
        }

        @Override
        public void onChanged() {
        }

        @Override
        public void onActive(boolean active) {
        }
    };

    /** Hears the actions that enter the banks: the control follows and activates them. */
    private final ActionListener itemListener = new ActionListener() {
        @Override
        public void onItemAdded(BaseParam item) {
            item.addListener(SurfaceControl.this.actionListener);
            if (!item.isActive()) {
                item.activate();
            }
            SurfaceControl.this.updateFromTracks();
        }

        @Override
        public void onItemRemoved(BaseParam item) {
            item.removeListener(SurfaceControl.this.actionListener);
        }
    };

    public SurfaceControl(Context context, DeviceContext device) {
        this.context = context;
        this.device = device;
    }

    /** Handles a message from the device; false when it is not meant for this control. */
    public abstract boolean handleMessage(int dataType, int data1, int data2);

    /** Key of the control type, as saved settings name it. */
    public abstract String getType();

    /** Adds the banks of actions the control offers. */
    public abstract void initRecords();

    /** The parameter the control's value stands for, or null. */
    public abstract Parameter<?> getParameter();

    /** An action the control drives changed its value. */
    public abstract void onValueChanged(Object value, int trackIndex);

    /** Reads the control's feedback values from its actions. */
    public abstract void updateFromTracks();

    /** Reads settings of the control type from saved settings. */
    public abstract void readState(JsonObject json);

    /** Sets the raw value as the device would report it. */
    public abstract void setValue(int value);

    /** Makes the banks, which from then on activate and follow the actions added to them. */
    private void ensureRecords() {
        if (this.records.isEmpty()) {
            this.initRecords();
        }
        for (ActionRecord record : this.records) {
            record.items.listener = this.itemListener;
        }
    }

    /** Makes the banks, activates their actions and takes the control's feedback from them. */
    public void initialize() {
        this.ensureRecords();
        for (ActionRecord record : this.records) {
            for (BaseParam action : record.items) {
                if (!action.isActive()) {
                    action.activate();
                }
            }
        }
        this.updateFromTracks();
    }

    /** Stops hearing the actions and resets them. */
    public void reset() {
        for (ActionRecord record : this.records) {
            for (Object action : record.items) {
                ((BaseParam) action).removeListener(this.actionListener);
            }
            record.items.resetAll();
        }
    }

    public final DeviceContext getDeviceContext() {
        return this.device;
    }

    public final String getUid() {
        if (this.uid == null) {
            this.uid = HexCodec.randomId();
        }
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final List<ActionRecord> getBanks() {
        return this.records;
    }

    public final List<ActionRecord> getActions() {
        return this.records;
    }

    /** The bank with a key, or null. */
    public final ActionRecord findBank(String key) {
        for (ActionRecord record : this.records) {
            if (record.key.equals(key)) {
                return record;
            }
        }
        return null;
    }

    /** The parameter that actions bind to. */
    public final Parameter<?> getBinding() {
        return this.getParameter();
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getTypeKey() {
        return this.kind;
    }

    /** Whether the control has settings the user can edit. */
    public boolean hasOptions() {
        return this.kind >= 0;
    }

    public final String getTemplate() {
        return this.template;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /** Binds an action to the first bank, which activates it; listeners hear of it. */
    public void bind(BaseParam action) {
        this.ensureRecords();
        if (this.records.isEmpty() || action == null) {
            return;
        }
        this.records.get(0).items.addItem(action);
        for (SurfaceControlListener listener : this.listeners) {
            listener.onBindingAdded(this, action);
        }
    }

    /** Takes every action off every bank; listeners hear of each. */
    public void clearAction() {
        for (ActionRecord record : this.records) {
            final List<BaseParam> removed = new ArrayList<>();
            for (Object action : record.items) {
                removed.add((BaseParam) action);
            }
            for (BaseParam action : removed) {
                action.removeListener(this.actionListener);
                record.items.removeItem(action);
                for (SurfaceControlListener listener : this.listeners) {
                    listener.onBindingRemoved(this, action);
                }
            }
        }
    }

    public final void addListener(SurfaceControlListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(SurfaceControlListener listener) {
        this.listeners.remove(listener);
    }

    public final void addAttachListener(SurfaceControlListener listener) {
        this.addListener(listener);
    }

    public final void removeAttachListener(SurfaceControlListener listener) {
        this.removeListener(listener);
    }

    /** The control types the user can create, by type code. */
    public static ChoiceOption[] getTypeOptions() {
        return new ChoiceOption[] {
            ChoiceOption.of("Fader", FADER), ChoiceOption.of("Rotary", ROTARY),
            ChoiceOption.of("Button", BUTTON), ChoiceOption.of("Pad", PAD)
        };
    }

    /** The MIDI events a control can answer to, by event type code. */
    public static ChoiceOption[] eventTypeOptions() {
        return new ChoiceOption[] {
            ChoiceOption.of("Note on", 0), ChoiceOption.of("Note off", 1),
            ChoiceOption.of("Control change", 2), ChoiceOption.of("Pitch bend", 3),
            ChoiceOption.of("Note", 4), ChoiceOption.of("Aftertouch", 5)
        };
    }

    @Override
    public String getTitle() {
        return this.title != null ? this.title : this.name;
    }

    @Override
    public String getId() {
        return this.getUid();
    }

    @Override
    public String label() {
        return this.name;
    }

    @Override
    public ActionRecord getAction(String type) {
        return this.findBank(type);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
