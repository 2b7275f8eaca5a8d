package lorviDex.relations;

import lorviDex.dynamics2.SwitchDevice;
import lorviDex.tracks2.TrackPipeline;

/**
 * Stand-in: the link switch that pairs a mix or matrix bus with the next one on a Yamaha console;
 * no switch is built (create gives null, as for a strip without a link stage), since the console
 * address of the pairing is not part of this build.
 */
public final class RelationFactory {
    public RelationFactory(TrackPipeline pipeline) {
    }

    /** The link switch of the pipeline's strip; null in this build. */
    public SwitchDevice create() {
        return null;
    }
}
