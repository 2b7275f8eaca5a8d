package lorviDex.events;

/**
 * A reading of the console's meter: the peak and the highest and lowest level.
 */
public class MeterEvent {
    public int peak;
    public float high;
    public float low;
}
