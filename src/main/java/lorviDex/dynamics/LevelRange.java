package lorviDex.dynamics;

/**
 * A span of levels, from low to high in the units of the fader's range, marked beside a fader
 * (e.g. the levels an automatic mixer may move the channel between).
 */
public final class LevelRange {
    public float low;
    public float high;

    public LevelRange(final float low, final float high) {
        this.low = low;
        this.high = high;
    }
}
