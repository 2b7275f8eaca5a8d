package lorviDex.stream;

import lorviDex.metering.ByteSink;

/**
 * A sink that ignores everything; it stands in until the real one is set up.
 */
public final class IdleSink implements ByteSink {
    @Override
    public void write(byte[] data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onNotesOn(int tick, int... notes) {
    }

    public void onNotesOff(int tick, int... notes) {
    }

    public void setPlaying(boolean playing) {
    }

    public void setPosition(int tick) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRelease() {
    }

    public void onReset() {
    }

    public void onFinish() {
    }
}
