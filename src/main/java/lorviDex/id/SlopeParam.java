package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Stand-in: the compressor ratio (slope) scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class SlopeParam extends Context {

    public SlopeParam() {
        super(0.01f);
    }

    @Override
    public String getName() {
        return "Ratio";
    }

    @Override
    public float toDisplay(float normalized) {
        return limit(normalized) * 100f;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), 0, false);
    }

    @Override
    public String getUnit() {
        return "%";
    }
}
