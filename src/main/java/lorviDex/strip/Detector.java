package lorviDex.strip;

import lorviDex.convert.Context;

/**
 * The value context of a compressor's level detection.
 */
public abstract class Detector extends Context {

    protected Detector(float minStep) {
        super(minStep);
    }
}
