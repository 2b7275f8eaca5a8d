/*
 * A logarithmic range between bounds given by the caller, with step 200. It shows its converted
 * value in compact form, or with precision 0 in the short form.
 */
package lorviDex.channel3;

import lorviDex.scaletypes.LogScale;
import lorviDex.format.Format;

public final class LevelRangeParam extends LogScale {
    public LevelRangeParam(float low, float high, String label) {
        super(low, high, 200, label);
    }

    @Override
    public final String formatDisplay(float value) {
        return Format.compact(toValue(value));
    }

    @Override
    public final String formatDisplayShort(float value) {
        return Format.format(toValue(value), 0, false);
    }
}
