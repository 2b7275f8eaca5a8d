package lorviDex.ui;

import lorviDex.channel6.DataSource;
import lorviDex.config.PlaybackHandler;
import lorviDex.track.TrackCache;

/**
 * Stand-in: what a mixer engine's console shows of the player and the signal generator, through
 * the console's object registry; the objects it would write are not known to this build, so it
 * shows nothing.
 */
public class UiInfo extends PlaybackHandler {
    protected final DataSource<?> mixer;
    protected final TrackCache registry;

    public UiInfo(DataSource<?> mixer, TrackCache registry) {
        super(mixer);
        this.mixer = mixer;
        this.registry = registry;
    }
}
