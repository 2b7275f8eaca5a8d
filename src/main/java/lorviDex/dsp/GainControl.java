package lorviDex.dsp;

import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;

/**
 * An on switch and a level that is not a console value of its own but a link over one, such as a
 * delay time that also follows the temperature it is shown with.
 */
public class GainControl extends LevelPanBase {
    /** The linked level; the same parameter as {@link #level}. */
    public Parameter<Float> link;

    /** Uses the link as the section's level. */
    public final void setLink(Parameter<Float> link) {
        this.link = link;
        this.setLevel(link);
    }
}
