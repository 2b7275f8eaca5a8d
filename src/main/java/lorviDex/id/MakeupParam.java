package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Stand-in: the make-up gain scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class MakeupParam extends Context {
    /** The number the spec builds a variant with (170 for the alternative make-up; 0 otherwise). */
    public final int variant;

    public MakeupParam() {
        this(0);
    }

    public MakeupParam(int variant) {
        super(0.01f);
        this.variant = variant;
    }

    @Override
    public String getName() {
        return "Makeup";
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
