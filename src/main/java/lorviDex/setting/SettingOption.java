package lorviDex.setting;

import lorviDex.convert.Context;

/**
 * A setting a mixer engine offers, stored under its key: its name, what it does, and the context
 * of its values (such as its choices).
 */
public final class SettingOption {
    public final String key;
    public final String name;
    public final String description;
    /** The context of the setting's values; null for a plain value. */
    public Context parameter;

    public SettingOption(String key, String name, String description) {
        this.key = key;
        this.name = name;
        this.description = description;
    }
}
