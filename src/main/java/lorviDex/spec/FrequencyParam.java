package lorviDex.spec;

import lorviDex.format.Format;
import lorviDex.params.ExpFloatParam;

/**
 * Frequency context of an effect filter: exponential from min to max Hz in the given number of
 * steps, shown as Hz or kHz.
 */
public class FrequencyParam extends ExpFloatParam {
    public FrequencyParam(int min, int max, int steps, String label) {
        super(label, min, max, steps, " Hz", 0, 0f);
    }

    @Override
    public String formatDisplay(float normalized) {
        return Format.formatFrequency(toValue(normalized));
    }
}
