package lorviDex.policy;

import lorviDex.levels.LevelDefaults;

/**
 * Stand-in: the source setting of the extended firmware lines of the mixer engines; which sources
 * they offer is not known to this build, so it offers none besides the levels.
 */
public final class ExtendedSourceSetting extends LevelDefaults {
    public ExtendedSourceSetting() {
        super(31);
    }
}
