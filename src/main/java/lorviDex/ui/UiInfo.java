package lorviDex.ui;

import lorviDex.channel6.DataSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.track.TrackCache;

/**
 * Stand-in: what a mixer engine's console shows of the player and the signal generator, through
 * the console's object registry; the objects it would write are not known to this build, so it
 * shows nothing.
 */
public class UiInfo implements PlaybackListener {
    protected final DataSource<?> mixer;
    protected final TrackCache registry;

    public UiInfo(DataSource<?> mixer, TrackCache registry) {
        this.mixer = mixer;
        this.registry = registry;
    }

    @Override
    public void onNotesOn(int time, int... notes) {
    }

    @Override
    public void onNotesOff(int time, int... notes) {
    }

    @Override
    public void setPlaying(boolean playing) {
    }

    @Override
    public void setPosition(int position) {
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
