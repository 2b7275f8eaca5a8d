package lorviDex.prefs;

import lorviDex.items.MixItem;
import lorviDex.param.Parameter;
import lorviDex.ui.ClickListener;

/**
 * The names the settings pages make their entries by; each entry is a {@link MixItem}.
 */
public final class SettingsItem {

    private SettingsItem() {
    }

    /** A labelled switch. */
    public static MixItem create(String label, Parameter<Boolean> value) {
        return MixItem.create(label, value);
    }

    /** A knob for a number. */
    public static MixItem create(Parameter<Float> value) {
        return MixItem.create(value);
    }

    /** A button; clicks reach the listener with part 0. */
    public static MixItem button(String label, String text, ClickListener listener) {
        return MixItem.button(label, text, listener);
    }
}
