package lorviDex.tracks;

import lorviDex.channel6.DataSource;

/**
 * Stand-in: one of the players or recorders of the Soundcraft Ui mixers; like {@link UiTrack}, it
 * has no transport in this build.
 */
public final class ChannelTrack extends UiTrack {

    public ChannelTrack(final DataSource<?> source) {
        super(source);
    }
}
