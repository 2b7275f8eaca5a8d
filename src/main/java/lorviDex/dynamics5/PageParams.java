package lorviDex.dynamics5;

import lorviDex.params.SteppedParam;

/**
 * Value contexts of the controls that a multi-band dynamics page shares over all bands.
 */
public final class PageParams {
    private PageParams() {
    }

    /** The threshold offset of all bands, from -12 to +12 dB in 0.5 dB steps, centred by default. */
    public static final class Threshold extends SteppedParam {
        public Threshold() {
            super(-12.0f, 12.0f, 0.5f, 1, " dB");
            defaultValue = 0.5f;
            shortName = "Thr";
        }
    }
}
