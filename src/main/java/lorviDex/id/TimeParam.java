package lorviDex.id;

import lorviDex.format.Format;

/**
 * A dynamics time in milliseconds between a minimum and a maximum, logarithmic over the travel so
 * short and long times get the same room.
 */
public class TimeParam extends RangeParam {

    public TimeParam(float min, float max, String title) {
        super(title, min, max, (max - min) / 500f, 0);
    }

    @Override
    public float valueToNormalized(float ms) {
        if (ms <= min) return 0f;
        if (ms >= max) return 1f;
        return (float) (Math.log(ms / min) / Math.log(max / min));
    }

    @Override
    public float normalizedToValue(float normalized) {
        return (float) (min * Math.pow(max / min, Math.max(0f, Math.min(1f, normalized))));
    }

    /** Two decimals below 10 ms, one below 100 ms, whole milliseconds above. */
    @Override
    public String format(float normalized) {
        float ms = normalizedToValue(normalized);
        return Format.format(ms, ms < 10f ? 2 : ms < 100f ? 1 : 0, false);
    }

    @Override
    public String formatWithUnit(float normalized) {
        return format(normalized) + " ms";
    }

    @Override
    public String getUnit() {
        return "ms";
    }

    @Override
    public boolean isTimeParam() {
        return true;
    }
}
