package lorviDex.scale;

/**
 * A mark of a fader scale: its normalized position (0 at the bottom, 1 at the top), its label and
 * whether it is a major mark (drawn brighter).
 */
public final class TickMark {
    public final float position;
    public final String label;
    public final boolean major;

    public TickMark(final float position, final String label, final boolean major) {
        this.position = position;
        this.label = label;
        this.major = major;
    }
}
