package lorviDex.session;

/**
 * What a mixer model is connected with when its session starts: the settings of the connection.
 */
public class Context {
    public final Settings settings;

    public Context(Settings settings) {
        this.settings = settings;
    }

    /** How the session runs. */
    public static final class Settings {
        /** No console is connected; values are kept locally. */
        public final boolean offline;
        /** The console may be watched but not changed. */
        public final boolean readOnly;

        public Settings(boolean offline, boolean readOnly) {
            this.offline = offline;
            this.readOnly = readOnly;
        }
    }
}
