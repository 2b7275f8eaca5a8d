package lorviDex.dlivemanagers;

import lorviDex.signal.Signal;

/** An FX manager object of a dLive with the AHFX racks ("FX Manager n"). */
public class AhfxFxManager extends FxManager {
    public AhfxFxManager(Signal signal) {
        super(signal);
    }
}
