package lorviDex.setup;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.console.Slot;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * One signal generator of the console as the signal generator screen shows it: its name, the level
 * and balance of its first output, its waveform, mute and level trim, its destination switches and
 * one reading per oscillator with a frequency.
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

    /** The level of the generator's first output. */
    public Parameter<Float> getLevel() {
        return slot.getLevel();
    }

    /** The value the strip's knob turns: the balance of the first output; null where it has none. */
    public Parameter<Float> getGain() {
        final Slot.SourceLevelControl[] outputs = slot.sourceControls();
        return outputs.length == 0 ? null : outputs[0].balance();
    }

    public Parameter<Integer> getWaveform() {
        return slot.waveform();
    }

    /** The mute of the generator, or null where it has none. */
    public Parameter<Boolean> getMute() {
        return slot.mute();
    }

    /** Whether the generator is muted; one without a mute counts as running. */
    public boolean isMuted() {
        final Parameter<Boolean> mute = slot.mute();
        return mute != null && Boolean.TRUE.equals(mute.getValue());
    }

    /** The trim of the generator's level, or null where it has none. */
    public Parameter<Float> getTrim() {
        return slot.getLevelTrim();
    }

    /** One switch per destination channel, in the order of {@link #getRouteNames}. */
    public Parameter<Boolean>[] getRoutes() {
        return slot.levelParams();
    }

    /** The names of the destination channels, after the strips of the model. */
    public ChoiceOption<String>[] getRouteNames(DataSource<?> model) {
        return slot.labels(model);
    }

    /** One reading per oscillator with a frequency: that frequency. */
    public Level[] getLevels() {
        final List<Level> levels = new ArrayList<>();
        for (Slot.Generator oscillator : slot.getGenerators()) {
            if (oscillator.getFrequency() != null) {
                levels.add(new Level(oscillator.getFrequency()));
            }
        }
        return levels.toArray(new Level[0]);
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
