package lorviDex.id;

import lorviDex.format.Format;

/**
 * A frequency from min to max Hz on a logarithmic curve that the console stores as a raw number
 * between two raw ends (which may run backwards); the step is a normalized one.
 */
public class FrequencyParam extends RangeParam {
    public final int rawMin;
    public final int rawMax;

    public FrequencyParam(float min, float max, int rawMin, int rawMax, float step) {
        super("Freq", min, max, step * (max - min), 0);
        this.rawMin = rawMin;
        this.rawMax = rawMax;
    }

    @Override
    public float valueToNormalized(float hz) {
        if (hz <= min) return 0f;
        if (hz >= max) return 1f;
        return (float) (Math.log(hz / min) / Math.log(max / min));
    }

    @Override
    public float normalizedToValue(float normalized) {
        return (float) (min * Math.pow(max / min, Math.max(0f, Math.min(1f, normalized))));
    }

    /** The raw number the console stores. */
    @Override
    public float toValue(float normalized) {
        return Math.round(rawMin + limit(normalized) * (rawMax - rawMin));
    }

    @Override
    public float fromValue(float raw) {
        return rawMax == rawMin ? 0f : limit((raw - rawMin) / (rawMax - rawMin));
    }

    @Override
    public float toDisplay(float normalized) {
        return normalizedToValue(normalized);
    }

    @Override
    public float fromDisplay(float hz) {
        return valueToNormalized(hz);
    }

    @Override
    public String format(float normalized) {
        return Format.format(normalizedToValue(normalized), 0, false);
    }

    @Override
    public String formatWithUnit(float normalized) {
        return Format.formatFrequency(normalizedToValue(normalized));
    }

    @Override
    public String getUnit() {
        return "Hz";
    }
}
