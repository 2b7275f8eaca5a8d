package lorviDex.project;

import lorviDex.settings.GlobalSettings;
import lorviDex.storage.ConfigStore;

/**
 * What moving per-mixer data out of the old file layouts works on: the store whose folders are
 * migrated and the settings the old values are merged into.
 */
public final class Migrator {
    public final ConfigStore store;
    public final GlobalSettings config;

    public Migrator(ConfigStore store, GlobalSettings config) {
        this.store = store;
        this.config = config;
    }
}
