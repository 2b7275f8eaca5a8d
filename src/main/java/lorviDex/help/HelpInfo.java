package lorviDex.help;

import lorviDex.bus.Bus;

/**
 * A meter point of a strip or an effect (an input, output or send level) as the console reports
 * it: the last reading, written by the meter decoders and read by the meter views.
 */
public class HelpInfo extends Bus {
    /** The lowest reading the views show; lower readings show as this. */
    public float floor = Float.NEGATIVE_INFINITY;

    {
        // Until the console sends a reading the point is silent.
        level = Float.NEGATIVE_INFINITY;
    }

    public float get() {
        return level;
    }

    public final void setFloor(float floor) {
        this.floor = floor;
    }

    /** The reading, not below the floor. */
    public final float getShown() {
        return Math.max(level, floor);
    }
}
