package lorviDex.signal;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.help.HelpInfo;
import lorviDex.param.Parameter;

/**
 * A signal generator of a console: its waveform and mute, one switch per destination channel it
 * can feed, and its level controls.
 */
public interface Slot {

    Parameter<Integer> waveform();

    Parameter<Boolean> mute();

    /** One switch per destination channel, in the order of {@link #labels}. */
    Parameter<Boolean>[] levelParams();

    /** The names of the destination channels, taken from the strips of the model. */
    ChoiceOption<String>[] labels(DataSource<?> model);

    /** The generator's meter, or null. */
    HelpInfo help();

    SourceLevelControl[] sourceControls();

    /** The level and balance of one generator output. */
    interface SourceLevelControl {
        Parameter<Float> level();

        Parameter<Float> balance();
    }
}
