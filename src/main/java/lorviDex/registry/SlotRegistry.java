package lorviDex.registry;

/**
 * The slots the app asks the platform host for, by kind (e.g. kind 0 with 4 slots). Registering
 * goes to the provider of the current host, so the provider must be set first.
 */
public final class SlotRegistry {

    /** What the platform host gives slots with. */
    public interface Provider {
        void register(int kind, int count);
    }

    public static Provider provider;

    private SlotRegistry() {
    }

    public static void register(int kind, int count) {
        if (provider == null) {
            throw new IllegalStateException("No slot provider set");
        }
        provider.register(kind, count);
    }
}
