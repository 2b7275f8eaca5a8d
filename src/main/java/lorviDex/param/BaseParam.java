/*
 * Base for controllable parameters. It holds a key, a host, an inversion flag, a bool mode, an
 * enabled flag and a uuid, loads and saves these as JSON, and sends value, changed and active
 * notices to registered listeners. Notices go out through dispatch only while the parameter is
 * enabled; setActive, or a change of enabled on an active parameter, also triggers them.
 * Subclasses supply the labels, the value text, applyRaw and the config hooks.
 */
package lorviDex.param;

import lorviDex.action.ActionRecord;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.model.ModelItem;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control2.MixerSection;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseParam implements ObservableParam, MixerSection, ModelItem {
    protected final String key;
    protected final Context host;
    protected boolean invertOutput = false;
    /**
     * Every method here that touches this list synchronizes on it, including the loops in fire and
     * setActive.
     */
    private final List<ParamListener> listeners = new ArrayList();
    public final Parameter<Boolean> enabled;
    protected String uuid;
    boolean active = false;
    protected int boolMode = 0;

    public BaseParam(String key, Context host) {
        // The listener is added in the constructor, so enable changes made by load reach it too.
        this.enabled = Observables.create(Boolean.TRUE);
        this.key = key;
        this.host = host;
        this.enabled.addListener(new ChangeListener());
    }

    public final void load(JsonObject json) {
        // Each key falls back to the current value, except boolMode, which falls back to 0. A uuid
        // missing from the JSON is generated here, so a loaded parameter always has one.
        this.invertOutput = json.opt("invertOutput", this.invertOutput);
        this.enabled.set(Boolean.valueOf(json.opt("enable", this.enabled.get().booleanValue())), this);
        this.boolMode = json.opt("boolMode", 0);
        this.uuid = json.opt("uuid", this.uuid);
        if (this.uuid == null) {
            this.uuid = HexCodec.randomId();
        }

        // The subclass hook writeConfig receives the same json after the base keys have been taken
        // from it.
        this.writeConfig(json);
    }

    public JsonObject save() {
        JsonObject json;
        (json = new JsonObject()).put("invertOutput", this.invertOutput);
        json.put("enable", this.enabled.get().booleanValue());
        json.put("key", this.key);
        json.put("boolMode", this.boolMode);
        json.put("uuid", this.uuid);
        this.readConfig(json);
        return json;
    }

    public final String getKey() {
        return this.key;
    }

    public final void copyUuidFrom(BaseParam from) {
        // Takes the other parameter's uuid through getTitle, which first generates one there if
        // that parameter has none.
        this.uuid = from.getTitle();
    }

    public final void resetUuid() {
        this.uuid = HexCodec.randomId();
    }

    @Override
    public final String getTitle() {
        // The uuid is created lazily, so the title is never null.
        if (this.uuid == null) {
            this.uuid = HexCodec.randomId();
        }

        return this.uuid;
    }

    /** The id of the action within its record: its uuid, the same as {@link #getTitle()}. */
    @Override
    public String getId() {
        return this.getTitle();
    }

    public abstract String getLabel();

    @Override
    public final String label() {
        return this.getLabel();
    }

    public String getShortLabel() {
        return this.getLabel();
    }

    public abstract String getValueText();

    @Override
    public List<ActionRecord> getActions() {
        // The default is a fresh empty list, so getAction finds nothing unless a subclass
        // overrides this method.
        return new ArrayList();
    }

    @Override
    public final ActionRecord getAction(String key) {
        // Searches in order and returns the first action whose key matches, or null when none
        // does.
        Iterator it = this.getActions().iterator();

        ActionRecord a;
        do {
            if (!it.hasNext()) {
                return null;
            }

            a = (ActionRecord)it.next();
        } while(!a.key.equals(key));

        return a;
    }

    @Override
    public final Context getContext() {
        return this.host;
    }

    public String getVarName() {
        return this.getLabel();
    }

    public String expandTemplate(String s) {
        // Each placeholder is replaced everywhere it occurs. A replacement that itself contains a
        // later placeholder is expanded too, so a label containing "[value]" ends up holding the
        // value text.
        if (s.contains("[label]")) {
            s = s.replace("[label]", this.getLabel());
        }

        if (s.contains("[shortLabel]")) {
            s = s.replace("[shortLabel]", this.getShortLabel());
        }

        if (s.contains("[value]")) {
            s = s.replace("[value]", this.getValueText());
        }

        if (s.contains("[varname]")) {
            s = s.replace("[varname]", this.getVarName());
        }

        return s;
    }

    @Override
    public final void addListener(ParamListener listener) {
        synchronized(this.listeners) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(ParamListener listener) {
        synchronized(this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public final void clearListeners() {
        synchronized(this.listeners) {
            this.listeners.clear();
        }
    }

    public final boolean isInverted() {
        return this.invertOutput;
    }

    public final void setInverted(boolean invert) {
        this.invertOutput = invert;
    }

    public final int getBoolMode() {
        return this.boolMode;
    }

    public final void setBoolMode(int mode) {
        this.boolMode = mode;
    }

    public final boolean isEnabled() {
        return this.enabled.get();
    }

    public final BaseParam disable() {
        this.enabled.set(Boolean.FALSE, this);
        return this;
    }

    /** The same as {@link #disable}: the action waits in its bank until a layer change enables it. */
    public final BaseParam secondary() {
        return this.disable();
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void activate() {
        this.setActive(true);
    }

    /** Moves the setting on to its next target (channel, band, value); ignored where there is none. */
    public void increment() {
    }

    @Override
    public void reset() {
        this.setActive(false);
    }

    public boolean isActive() {
        return this.active;
    }

    // boolMode 0 passes every state, 1 only true, 2 only false
    @Override
    public final boolean applyBool(boolean on, Object source) {
        // With boolMode 2, a true input is dropped and the method returns false, while false is
        // passed on as false. Any mode other than 0, 1 or 2 drops every input.
        if (this.boolMode == 0) {
            return this.applyRaw(on, source);
        } else if (this.boolMode == 2 && !on) {
            return this.applyRaw(false, source);
        } else {
            return this.boolMode == 1 && on ? this.applyRaw(true, source) : false;
        }
    }

    protected abstract boolean applyRaw(boolean on, Object o);

    /**
     * Does nothing while the parameter is disabled, so a disabled parameter sends no notices
     * through this method.
     */
    public void dispatch(boolean fireValue, boolean fireChanged, Object source, @ParamListener.IndexFlag int index) {
        if (this.enabled.get()) {
            this.fire(fireValue, fireChanged, source, index);
        }

    }

    public abstract ParamNode createNode();

    @Override
    public float getNormalized() {
        return this.getValue();
    }

    @Override
    public void applyNormalized(float value, Object source) {
        this.applyFloat(value, source);
    }

    public Object getExtra() {
        return null;
    }

    public ChannelStrip getDescriptor() {
        return null;
    }

    public lorviDex.convert.Context getUnit() {
        return null;
    }

    @ParamNode.Flag
    public int getIndex() {
        return 0;
    }

    protected abstract void readConfig(JsonObject json);

    protected abstract void writeConfig(JsonObject json);

    protected final void setActive(boolean on) {
        // Only a real change notifies. Listeners get onActive while the lock is held, and becoming
        // active also dispatches value and changed notices, which dispatch skips when disabled.
        if (this.active != on) {
            this.active = on;
            synchronized(this.listeners) {
                Iterator it = this.listeners.iterator();

                ParamListener l;
                while(it.hasNext()) {
                    l = (ParamListener)it.next();
                    l.onActive(on);
                }
            }

            if (on) {
                this.dispatch(true, true, this, 0);
            }

        }
    }

    final void fire(boolean value, boolean config, Object source, @ParamListener.IndexFlag int index) {
        // The lock is held for the whole dispatch, so another thread that adds or removes a
        // listener waits until it ends. Every onValue call finishes before any onChanged call.
        synchronized(this.listeners) {
            if (value) {
                Iterator it = this.listeners.iterator();

                ParamListener l;
                while(it.hasNext()) {
                    l = (ParamListener)it.next();
                    l.onValue(source, index);
                }
            }

            if (config) {
                Iterator it = this.listeners.iterator();

                while(it.hasNext()) {
                    ParamListener l = (ParamListener)it.next();
                    l.onChanged();
                }
            }

        }
    }

    // re-notifies listeners of an active parameter when it is enabled or disabled
    final class ChangeListener implements ParameterListener<Boolean> {
        private ChangeListener() {
        }

        @Override
        public final void dataChanged(Boolean enabled, final Object source) {
            // Ignores the new value: an active parameter resends both notices on any enable
            // change. It calls fire directly and so bypasses the enabled check in dispatch, which
            // means disabling still notifies.
            if (BaseParam.this.active) {
                BaseParam.this.fire(true, true, source, 0);
            }
        }
    }
}
