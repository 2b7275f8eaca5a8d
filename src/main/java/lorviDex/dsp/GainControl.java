package lorviDex.dsp;

import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;

/**
 * A gain section whose level is not a console value of its own but a link that combines one, such
 * as a channel trim paired with the master trim.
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
