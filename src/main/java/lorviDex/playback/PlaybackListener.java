package lorviDex.playback;

import lorviDex.audio.GeneratorControl;

/**
 * Told about the state of a player or transport (playing, position, notes, pause and the end of
 * play); meter streams take the same calls to start, pause or drop their subscriptions.
 */
public interface PlaybackListener extends GeneratorControl {

    /** Notes (or tracks) that start at the given time. */
    void onNotesOn(int time, int... notes);

    /** Notes (or tracks) that end at the given time. */
    void onNotesOff(int time, int... notes);

    void setPlaying(boolean playing);

    void setPosition(int position);

    void onPause();

    void onResume();

    /** The listener is no longer needed by the one that held it. */
    void onRelease();

    /** Starts over from nothing. */
    void onReset();

    /** Play came to its end. */
    void onFinish();

    default void onStart() {
    }

    default void onStop() {
    }
}
