package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Depth of a modulation such as an auto-pan: 0 to 320 in whole steps.
 */
public class ModDepthParam extends FloatRange {

    public ModDepthParam() {
        super(0f, 320f, 1f, "", 0, "Depth", 0f);
    }
}
