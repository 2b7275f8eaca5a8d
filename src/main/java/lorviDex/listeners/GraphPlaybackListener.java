package lorviDex.listeners;

import lorviDex.channel6.DataSource;
import lorviDex.config.PlaybackHandler;

/**
 * Stand-in: the meter and player stream of the Soundcraft Ui mixers, whose messages are not in
 * this build; it takes the playback calls and does nothing with them.
 */
public final class GraphPlaybackListener extends PlaybackHandler {
    public final DataSource<?> source;

    public GraphPlaybackListener(final DataSource<?> source) {
        super(source);
        this.source = source;
    }
}
