package lorviDex.slots;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.help.HelpInfo;
import lorviDex.param.Parameter;

/**
 * A signal generator of a console as its setup page shows it: the waveform, the output level and
 * switch, the switches that route it to the mixes, the sources it can take and its level controls.
 */
public interface Slot {

    Parameter<Integer> getWaveform();

    Parameter<Float> getLevelTrim();

    Parameter<Boolean> getOutputEnable();

    /** One switch per mix the generator can be routed to. */
    Parameter<Boolean>[] getChannelRouteSwitches();

    /** The sources the generator can take, named after the strips of the model. */
    ChoiceOption<String>[] getSourceOptions(DataSource<?> model);

    /** The generator's meter, or null. */
    HelpInfo getHelp();

    SourceLevelControl[] getLevelControls();

    /** The level (and mute, where there is one) of one generator output. */
    interface SourceLevelControl {
        Parameter<Float> getGain();

        Parameter<Boolean> getMute();
    }
}
