package lorviDex.session;

import lorviDex.storage.ConfigStore;

/**
 * The project a session works in, as the views that keep values in it see it.
 */
public final class OpenProject {
    /** The project's storage (its config folder and the open model's folder). */
    public final ConfigStore options;

    public OpenProject(ConfigStore options) {
        this.options = options;
    }
}
