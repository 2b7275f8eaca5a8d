package lorviDex.levels;

/**
 * A level a strip has towards a mix (its main fader or its send to a bus), as the mix lists offer
 * it; the mix strips themselves are such options.
 */
public interface LevelOption {

    boolean isEnabled();

    /** Whether the option can be picked; by default while it is enabled. */
    default boolean isAvailable() {
        return isEnabled();
    }

    /** A fixed level with a name only, such as "0 dB"; always available. */
    final class NamedLevel implements LevelOption {
        public final String name;

        public NamedLevel(String name) {
            this.name = name;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
