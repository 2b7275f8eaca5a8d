package lorviDex.params;

import lorviDex.format.Format;
import lorviDex.ranges.FloatRange;

/**
 * Level context of an effect output from -60 to 0 dB in 0.5 dB steps, the bottom shown as off;
 * subclasses give the name.
 */
public class LabelParam extends FloatRange {
    public LabelParam() {
        super(-60f, 0f, 0.5f, " dB", 1, null, 1f);
    }

    /** The name of the output; subclasses give it. */
    public String getLabel() {
        return super.getName();
    }

    @Override
    public String getName() {
        return getLabel();
    }

    @Override
    public String formatDisplay(float normalized) {
        return normalized <= 0f ? "-\u221e" : super.formatDisplay(normalized);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return normalized <= 0f ? "-\u221e" : Format.format(toDisplay(normalized), decimals, false);
    }
}
