package lorviDex.mixer;

/**
 * The keys of the setup entries a mixer reports.
 */
public final class Settings {

    private Settings() {
    }

    public static final class Keys {
        /** The channel setup: the inputs and their meters. */
        public static final String CHANNEL_SETUP = "chSetup";

        private Keys() {
        }
    }
}
