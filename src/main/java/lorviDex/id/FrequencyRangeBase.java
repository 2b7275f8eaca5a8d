package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Frequency context from min to max Hz on a logarithmic curve, shown as Hz or kHz; subclasses
 * give the name.
 */
public class FrequencyRangeBase extends Context {
    protected final float min;
    protected final float max;

    public FrequencyRangeBase(float min, float max) {
        super(1f / 500f);
        this.min = min;
        this.max = max;
    }

    public FrequencyRangeBase() {
        this(20f, 20000f);
    }

    @Override
    public String getName() {
        return "Freq";
    }

    @Override
    public String getUnit() {
        return "Hz";
    }

    @Override
    public float toValue(float normalized) {
        return (float) (min * Math.pow(max / min, Math.max(0f, Math.min(1f, normalized))));
    }

    @Override
    public float fromValue(float value) {
        if (value <= min) return 0f;
        if (value >= max) return 1f;
        return (float) (Math.log(value / min) / Math.log(max / min));
    }

    @Override
    public String formatDisplay(float normalized) {
        return Format.formatFrequency(toValue(normalized));
    }

    @Override
    public String formatDisplayShort(float normalized) {
        float hz = toValue(normalized);
        return hz >= 1000f ? Format.compact(hz / 1000f) + "k" : Format.format(hz, 0, false);
    }
}
