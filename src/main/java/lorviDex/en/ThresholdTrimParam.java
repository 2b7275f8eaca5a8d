package lorviDex.en;

import lorviDex.convert.Context;

/**
 * How the threshold of the bus compressor model is shown. Its scale is not known to this build, so
 * it shows the value as the console holds it.
 */
public class ThresholdTrimParam extends Context {
    public ThresholdTrimParam() {
        super(0f);
    }
}
