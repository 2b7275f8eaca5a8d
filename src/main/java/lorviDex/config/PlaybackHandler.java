package lorviDex.config;

import lorviDex.channel6.DataSource;
import lorviDex.playback.PlaybackListener;

/**
 * A playback listener that ignores every call: the one a data source without its own gives out,
 * and the stand-in of what a console of the {@code routing6.EffectProcessor} family is told when its
 * meter streams start, pause or end (the messages that do so are not known to this build).
 */
public class PlaybackHandler implements PlaybackListener {

    public PlaybackHandler(DataSource<?> source) {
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
