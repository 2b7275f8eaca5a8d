package lorviDex.bus;

import lorviDex.control.BandControl;

/**
 * A meter or state reading the console sends: an input or output level, a gain reduction, a
 * dynamics state. It keeps the last raw reading; its curve, where set, turns that reading into dB.
 */
public class Bus {
    /** The last raw reading. */
    public volatile float level;
    /** Raw reading to dB; null where the reading already is the shown value. */
    public BandControl curve;

    public void set(float level) {
        this.level = level;
    }

    public void set(int level) {
        set((float) level);
    }

    public final void setLevel(float level) {
        set(level);
    }

    public final void setValue(float level) {
        set(level);
    }

    public float getLevel() {
        return level;
    }

    /** The reading in dB, through the curve where there is one. */
    public final float getDb() {
        final BandControl c = curve;
        return c == null ? getLevel() : c.toDb(getLevel());
    }
}
