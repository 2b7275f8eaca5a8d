package lorviDex.params;

/**
 * Value context of an effect parameter on an exponential curve from min to max (both above zero),
 * with the given number of steps over the whole range.
 */
public class ExpFloatParam extends FloatParam {
    public ExpFloatParam(String label, float min, float max, float steps, String unit, int decimals, float defaultValue) {
        super(label, min, max, steps > 0 ? (max - min) / steps : max - min, unit, decimals, defaultValue);
    }

    @Override
    public float toValue(float normalized) {
        return (float) (min * Math.pow(max / min, normalized));
    }

    @Override
    public float fromValue(float value) {
        if (value <= min) return 0f;
        return (float) (Math.log(value / min) / Math.log(max / min));
    }
}
