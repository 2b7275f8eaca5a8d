package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Stand-in: the side chain source of this console in the given mode, whose sources the code does not hold;
 * shows the position in percent instead.
 */
public final class SidechainParam extends Context {

    public final Settings settings;

    public SidechainParam(Settings settings) {
        super(0.01f);
        this.settings = settings;
    }

    @Override
    public String getName() {
        return "Sidechain";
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
