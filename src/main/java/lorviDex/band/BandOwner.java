package lorviDex.band;

import lorviDex.convert.Context;

/**
 * A band group whose bands share the scales of their level and their range, such as the notch
 * filters of a feedback suppressor.
 */
public interface BandOwner {
    Context getLevelConverter();

    Context getRangeConverter();

    /** Stands for one or more curve elements. */
    interface Holder {
        Bone[] asBones();
    }
}
