package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Stand-in: the output scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class OutputParam extends Context {

    public OutputParam() {
        super(0.01f);
    }

    @Override
    public String getName() {
        return "Output";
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
