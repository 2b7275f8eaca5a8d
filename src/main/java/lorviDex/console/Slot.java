package lorviDex.console;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.help.HelpInfo;
import lorviDex.param.Parameter;
import lorviDex.wrap.ParamWrapper;

/**
 * A signal generator of a console, as the signal generator page (activity 61) and the "Sig Gen"
 * action show it: its waveform, its mute, one switch per destination channel it can feed (named
 * after the strips of the model), its meter and the level controls of its outputs. The dLive's
 * ({@code routing8.SignalGenManager}), the Qu's ({@code controls.ChannelControls}) and the monitor
 * section's ({@code monitor.MonitorModule.SourceGroup}) give each member under one of two names: a
 * generator gives one name of each pair.
 */
public interface Slot {

    /** The waveform, one of the choices of its value context. */
    default Parameter<Integer> waveform() {
        return getWaveform();
    }

    /** The same as {@link #waveform}. */
    default Parameter<Integer> getWaveform() {
        return waveform();
    }

    /** The mute of the generator's output; null where it has none. */
    default Parameter<Boolean> mute() {
        return getOutputEnable();
    }

    /** The same as {@link #mute}. */
    default Parameter<Boolean> getOutputEnable() {
        return mute();
    }

    /** One switch per destination channel, in the order of {@link #labels}. */
    default Parameter<Boolean>[] levelParams() {
        return getChannelRouteSwitches();
    }

    /** The same as {@link #levelParams}. */
    default Parameter<Boolean>[] getChannelRouteSwitches() {
        return levelParams();
    }

    /** The names of the destination channels, taken from the strips of the model. */
    default ChoiceOption<String>[] labels(DataSource<?> model) {
        return getSourceOptions(model);
    }

    /** The same as {@link #labels}. */
    default ChoiceOption<String>[] getSourceOptions(DataSource<?> model) {
        return labels(model);
    }

    /** The generator's meter, or null. */
    default HelpInfo help() {
        return getHelp();
    }

    /** The same as {@link #help}. */
    default HelpInfo getHelp() {
        return help();
    }

    /** The level controls of the generator's outputs. */
    default SourceLevelControl[] sourceControls() {
        return getLevelControls();
    }

    /** The same as {@link #sourceControls}. */
    default SourceLevelControl[] getLevelControls() {
        return sourceControls();
    }

    /** The trim of the generator's level; null where it has none. */
    default Parameter<Float> getLevelTrim() {
        return null;
    }

    /** The on switch of the generator: the opposite of its mute; null where it has none. */
    default Parameter<Boolean> getOn() {
        final Parameter<Boolean> mute = mute();
        return mute == null ? null : new ParamWrapper<>(mute);
    }

    /** The level of the generator's first output; null where it has none. */
    default Parameter<Float> getLevel() {
        final SourceLevelControl[] outputs = sourceControls();
        return outputs.length == 0 ? null : outputs[0].level();
    }

    /**
     * The oscillators of the generator. The generators of this build have no frequency of their
     * own, so this is one oscillator without one.
     */
    default Generator[] getGenerators() {
        return new Generator[] {new Generator(null)};
    }

    /** The level (and balance or mute, where there is one) of one generator output. */
    interface SourceLevelControl {

        default Parameter<Float> level() {
            return getGain();
        }

        /** The same as {@link #level}. */
        default Parameter<Float> getGain() {
            return level();
        }

        /** The balance of the output; null where it has none. */
        default Parameter<Float> balance() {
            return null;
        }

        /** The mute of the output; null where it has none. */
        default Parameter<Boolean> getMute() {
            return null;
        }
    }

    /** One oscillator of a signal generator. */
    final class Generator {
        private final Parameter<Float> frequency;

        public Generator(Parameter<Float> frequency) {
            this.frequency = frequency;
        }

        /** The frequency, or null where it is not known. */
        public Parameter<Float> getFrequency() {
            return frequency;
        }
    }
}
