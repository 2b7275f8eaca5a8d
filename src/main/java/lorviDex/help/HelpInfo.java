package lorviDex.help;

/**
 * A meter point of a strip or an effect (an input, output or send level) as the console reports
 * it: the last reading, written by the meter decoders and read by the meter views.
 */
public class HelpInfo {
    /** The last reading. */
    public volatile float level;
    /** The lowest reading the views show; lower readings show as this. */
    public float floor = Float.NEGATIVE_INFINITY;

    public void set(float level) {
        this.level = level;
    }

    /** A raw byte or integer reading, stored as it is. */
    public void set(int level) {
        set((float) level);
    }

    public final void setValue(float level) {
        set(level);
    }

    public float get() {
        return level;
    }

    public final float getLevel() {
        return get();
    }

    public final void setFloor(float floor) {
        this.floor = floor;
    }

    /** The reading, not below the floor. */
    public final float getShown() {
        return Math.max(level, floor);
    }
}
