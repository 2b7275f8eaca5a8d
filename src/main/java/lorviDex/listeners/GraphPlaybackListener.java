package lorviDex.listeners;

import lorviDex.channel6.DataSource;
import lorviDex.playback.PlaybackListener;

/**
 * Stand-in: the meter and player stream of the Soundcraft Ui mixers, whose messages are not in
 * this build; it takes the playback calls and does nothing with them.
 */
public final class GraphPlaybackListener implements PlaybackListener {
    public final DataSource<?> source;

    public GraphPlaybackListener(final DataSource<?> source) {
        this.source = source;
    }

    @Override
    public void onNotesOn(final int time, final int... notes) {
    }

    @Override
    public void onNotesOff(final int time, final int... notes) {
    }

    @Override
    public void setPlaying(final boolean playing) {
    }

    @Override
    public void setPosition(final int position) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onFinish() {
    }
}
