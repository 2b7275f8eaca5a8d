/*
 * A logarithmic frequency range, 20 Hz to 20 kHz with step 500 by default, shown through
 * Format.formatFrequency of its converted value.
 */
package lorviDex.channel3;

import lorviDex.scaletypes.LogScale;
import lorviDex.format.Format;

public final class FrequencyParam extends LogScale {
    public FrequencyParam(String label) {
        super(20f, 20000f, 500, label);
    }

    public FrequencyParam(float low, float high, float step, String label) {
        super(low, high, step, label);
    }

    @Override
    public final String formatDisplay(float value) {
        return Format.formatFrequency(toValue(value));
    }

    @Override
    public final String formatDisplayShort(float value) {
        return Format.format(toValue(value), 1, false);
    }

    /**
     * Returns the input unchanged instead of applying the LogScale mapping.
     */
    @Override public final float toLinear(float value) {
        return value;
    }
}
