package lorviDex.setup;

import lorviDex.console.Slot;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * One signal generator of the console as the signal generator screen shows it: its name, its
 * output level, its on switch (off shows as muted) and one reading per oscillator.
 */
public final class SignalGenerator {

    private final String name;
    private final Slot slot;

    public SignalGenerator(String name, Slot slot) {
        this.name = name;
        this.slot = slot;
    }

    /** The generators of the console, named "SigGen 1", "SigGen 2" ... in order. */
    public static SignalGenerator[] of(Slot[] slots) {
        final SignalGenerator[] generators = new SignalGenerator[slots.length];
        for (int i = 0; i < slots.length; i++) {
            generators[i] = new SignalGenerator("SigGen " + (i + 1), slots[i]);
        }
        return generators;
    }

    public String getName() {
        return name;
    }

    /** The output level of the generator. */
    public Parameter<Float> getLevel() {
        return slot.getLevel();
    }

    /** The gain the strip's knob turns: the generator's output level. */
    public Parameter<Float> getGain() {
        return slot.getLevel();
    }

    /** The on switch of the generator, or null where it has none. */
    public Parameter<Boolean> getOn() {
        return slot.getOn();
    }

    /** Whether the generator is off; one without an on switch counts as running. */
    public boolean isMuted() {
        final Parameter<Boolean> on = slot.getOn();
        return on != null && !Boolean.TRUE.equals(on.getValue());
    }

    /** One reading per oscillator: its frequency. */
    public Level[] getLevels() {
        final Slot.Generator[] oscillators = slot.getGenerators();
        final Level[] levels = new Level[oscillators.length];
        for (int i = 0; i < oscillators.length; i++) {
            levels[i] = new Level(oscillators[i].getFrequency());
        }
        return levels;
    }

    /** The current frequency of one oscillator, as a position from 0 to 1 and as text. */
    public static final class Level {
        private final Parameter<Float> frequency;

        Level(Parameter<Float> frequency) {
            this.frequency = frequency;
        }

        /** The frequency as a position from 0 to 1 along its range; 0 without a frequency. */
        public float getValue() {
            final Float value = frequency == null ? null : frequency.getValue();
            if (value == null) {
                return 0.0f;
            }
            final Context context = frequency.getContext();
            return context == null ? value : context.toNormalized(value);
        }

        /** The frequency as the console shows it; empty without a frequency. */
        public String getLabelText() {
            final Float value = frequency == null ? null : frequency.getValue();
            if (value == null) {
                return "";
            }
            final Context context = frequency.getContext();
            return context == null ? String.valueOf(value) : context.formatDisplay(context.toNormalized(value));
        }
    }
}
