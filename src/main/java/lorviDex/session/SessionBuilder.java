package lorviDex.session;

import lorviDex.settings.GlobalSettings;
import lorviDex.storage.ConfigStore;
import lorviDex.worker.StyleSheet;

import java.io.File;

/**
 * Gathers what a session is made with: its settings document, its worker thread and the store
 * in the config folder. Subclasses set the settings and build their session after
 * {@link #prepare()}.
 */
public abstract class SessionBuilder {
    /** The config folder; the platform sets it unless it sets {@link #store} itself. */
    public File directory;
    protected GlobalSettings settings;
    protected StyleSheet style;
    protected ConfigStore store;

    /** Makes the worker and the store where none was given. */
    protected void prepare() {
        if (style == null) {
            style = new StyleSheet();
        }
        if (store == null) {
            if (directory == null) {
                throw new IllegalStateException("No config folder set");
            }
            store = new ConfigStore(directory);
        }
    }
}
