package lorviDex.ui;

import lorviDex.channel6.DataSource;
import lorviDex.track.TrackCache;

/**
 * Stand-in: what the extended firmware lines of a mixer engine show of the player; how they differ
 * from {@link UiInfo} is not known to this build, so they show nothing either.
 */
public final class ExtendedUiInfo extends UiInfo {
    public ExtendedUiInfo(DataSource<?> mixer, TrackCache registry) {
        super(mixer, registry);
    }
}
