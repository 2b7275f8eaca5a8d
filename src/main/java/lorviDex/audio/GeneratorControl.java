package lorviDex.audio;

/**
 * Starts and stops the meter streams a screen needs while it is shown: onNotesOn subscribes to the
 * given stream, onNotesOff with the same stream id drops it again.
 */
public interface GeneratorControl {

    void onNotesOn(int time, int... notes);

    void onNotesOff(int time, int... notes);
}
