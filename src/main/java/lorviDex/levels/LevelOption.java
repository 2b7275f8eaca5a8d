package lorviDex.levels;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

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

    /** The name the lists show for the option. */
    Parameter<String> getLabel();

    /** Whether the option is a strip of the console (a mix strip) rather than a fixed level. */
    default boolean isChannel() {
        return false;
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
        public Parameter<String> getLabel() {
            return Observables.constant(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
