package lorviDex.id;

import lorviDex.format.Format;
import lorviDex.strip.Detector;

/**
 * Stand-in: the compressor level detection of this console, whose options the code does not hold;
 * shows the position in percent instead.
 */
public final class DetectorParam extends Detector {

    public DetectorParam() {
        super(0.01f);
    }

    @Override
    public String getName() {
        return "Detector";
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
