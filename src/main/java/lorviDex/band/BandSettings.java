package lorviDex.band;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;

/**
 * A band of a dynamic EQ: besides the values of a band, the meter of its gain change, its shape
 * choice and its slope.
 */
public interface BandSettings extends Bone {
    Bus getMeter();

    /** The shape choice; null where the band has none. */
    Parameter<Integer> getShape();

    Parameter<Float> getSlope();
}
