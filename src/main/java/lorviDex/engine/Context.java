package lorviDex.engine;

import lorviDex.config.JsonObject;
import lorviDex.settings.Settings;

/**
 * What a session of a mixer engine runs with: how it runs ({@link #mode}), the values of the
 * engine's setting options by key ({@link #settings}, such as "pafl"), and, as its
 * {@link Settings}, the names the user gave the mute groups.
 */
public class Context extends Settings {
    public final Mode mode;
    /** The values of the engine's setting options, by their keys. */
    public final JsonObject settings;

    public Context(Mode mode, JsonObject settings) {
        this.mode = mode;
        this.settings = settings;
    }

    /** How a session runs. */
    public static final class Mode {
        /** The session only watches the console and changes nothing on it. */
        public final boolean passive;

        public Mode(boolean passive) {
            this.passive = passive;
        }
    }
}
