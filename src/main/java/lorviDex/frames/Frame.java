package lorviDex.frames;

/**
 * A whole-number setting kept in the app's configuration, that values can follow and write back
 * to (for example the last chosen paste targets).
 */
public final class Frame {
    public volatile int value;

    public Frame() {
    }

    public Frame(int value) {
        this.value = value;
    }
}
