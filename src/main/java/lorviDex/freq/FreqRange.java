package lorviDex.freq;

import lorviDex.format.Format;
import lorviDex.params.ExpFloatParam;

/**
 * Frequency context of a filter from min to max Hz on an exponential curve, shown as Hz or kHz.
 */
public class FreqRange extends ExpFloatParam {
    public FreqRange(String label, float min, float max) {
        super(label, min, max, 100, " Hz", 0, 0f);
    }

    @Override
    public String formatDisplay(float normalized) {
        return Format.formatFrequency(toValue(normalized));
    }
}
