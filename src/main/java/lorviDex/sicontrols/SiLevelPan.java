package lorviDex.sicontrols;

import lorviDex.convert.Context;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the delay of a Soundcraft Si strip; it binds no on switch and no time, since the Si
 * parameter map of the delay is not part of this build.
 */
public final class SiLevelPan extends LevelPanBase {

    public SiLevelPan(SiSectionBuilder<?, ?> section, Context range) {
    }
}
