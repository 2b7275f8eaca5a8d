/*
 * A SourceModule whose level parameter moves in 3 dB steps over 0 to 60 dB with no decimals, where
 * SourceModule uses 0.5 dB steps.
 */
package lorviDex.channel3;

import lorviDex.device.GainDeviceContext;
import lorviDex.ranges.FloatRange;
import lorviDex.convert.Context;

public final class GainSource extends SourceModule {
    public GainSource(GainDeviceContext context) {
        super(context);
    }

    @Override
    public final Context createLevel() {
        return new FloatRange(0, 60, 3, " dB", 0, "Gain", 0);
    }
}
