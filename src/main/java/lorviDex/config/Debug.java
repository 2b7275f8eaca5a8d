package lorviDex.config;

/**
 * Debug switches of the app. While a debug session is set, pages are shown wrapped in a frame that
 * shows their bounds.
 */
public final class Debug {

    /** The name of the debug session, or null when debugging is off. */
    public static volatile String session;

    private Debug() {
    }
}
