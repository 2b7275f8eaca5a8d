package lorviDex.jj;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;

/**
 * The choice lists of the Allen &amp; Heath compressor models. Which times and ratios the console
 * offers is not known to this build, so the lists are empty and the values show as numbers.
 */
public final class Mesh {
    private Mesh() {
    }

    /** The attack and recovery times of the opto model. */
    public static Choice[] timeChoices() {
        return new Choice[0];
    }

    /** The ratios of the peak limiter. */
    public static Context limiterRatioConverter() {
        return new ChoiceParam("Ratio", new Choice[0]);
    }
}
