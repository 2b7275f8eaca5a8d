package lorviDex.aq;

/**
 * A running count of MIDI messages and the time (System.nanoTime) the count started from. The
 * reader resets both after taking a rate.
 */
public final class Sample {
    public long timestamp = System.nanoTime();
    public long count;
}
