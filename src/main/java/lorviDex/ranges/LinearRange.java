package lorviDex.ranges;

/**
 * Linear value context given by the number of steps between min and max instead of the step size.
 */
public class LinearRange extends FloatRange {
    public LinearRange(float min, float max, int steps, String unit, int decimals, String label, float defaultValue) {
        super(min, max, steps > 0 ? (max - min) / steps : max - min, unit, decimals, label, defaultValue);
    }

    public LinearRange(float min, float max, int steps, String unit, int decimals) {
        this(min, max, steps, unit, decimals, null, 0f);
    }
}
