package lorviDex.console;

import lorviDex.param.Parameter;

/**
 * One signal generator of a console: its on switch, its output level and its oscillators (the
 * first one gives the frequency of sine and band-pass signals).
 */
public final class Slot {
    private final Parameter<Boolean> on;
    private final Parameter<Float> level;
    private final Generator[] generators;

    public Slot(Parameter<Boolean> on, Parameter<Float> level, Generator... generators) {
        this.on = on;
        this.level = level;
        this.generators = generators;
    }

    public Parameter<Boolean> getOn() {
        return on;
    }

    public Parameter<Float> getLevel() {
        return level;
    }

    public Generator[] getGenerators() {
        return generators;
    }

    /** One oscillator of a signal generator. */
    public static final class Generator {
        private final Parameter<Float> frequency;

        public Generator(Parameter<Float> frequency) {
            this.frequency = frequency;
        }

        public Parameter<Float> getFrequency() {
            return frequency;
        }
    }
}
