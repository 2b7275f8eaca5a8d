package lorviDex.base;

import lorviDex.channel6.DataSource;
import lorviDex.model.Engine;
import lorviDex.presets3.PresetList;
import lorviDex.presets3.PresetSource;
import lorviDex.screen.ScreenManager;

/**
 * Binds the preset source and preset list of the current mixer to one channel of a screen; the
 * subclass says where both come from.
 */
public abstract class BindingBase {
    protected final ScreenManager screen;
    /** The channel the presets are bound to. */
    protected final int index;
    /** The mixer data of the session at the time of binding. */
    protected DataSource<?> source;
    protected PresetSource presetSource;
    protected PresetList presetList;

    public BindingBase(final ScreenManager screen, final int index) {
        this.screen = screen;
        this.index = index;
    }

    public abstract PresetSource createPresetSource();

    public abstract PresetList createPresetList();

    /** Takes up the session's mixer and asks the subclass for its preset source and list; false without a session. */
    public boolean bind() {
        final Engine.Session session = this.screen.engine.getSession();
        this.source = session == null ? null : session.getDataSource();
        if (this.source == null) {
            return false;
        }
        this.presetSource = this.createPresetSource();
        this.presetList = this.createPresetList();
        return this.presetSource != null && this.presetList != null;
    }

    public final PresetSource getPresetSource() {
        return this.presetSource;
    }

    public final PresetList getPresetList() {
        return this.presetList;
    }

    public final int getIndex() {
        return this.index;
    }
}
