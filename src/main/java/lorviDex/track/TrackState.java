package lorviDex.track;

import lorviDex.hb.BlockIds;
import lorviDex.signal.Signal;

/** The preamp ids (gain and phantom power) of one input or bus of a mixer engine's console. */
public class TrackState extends BlockIds {
    public TrackState(Signal signal) {
        super(signal);
    }
}
