package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Stand-in: the compressor attack time scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class AttackParam extends Context {

    public AttackParam() {
        super(0.01f);
    }

    @Override
    public String getName() {
        return "Attack";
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
