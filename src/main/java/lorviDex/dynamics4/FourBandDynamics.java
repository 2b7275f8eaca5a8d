package lorviDex.dynamics4;

import lorviDex.dsp.DspChannel;
import lorviDex.rack.Rack;

public final class FourBandDynamics extends MultiBandDynamics {
    /**
     * Four bands means three crossovers on slots 16 to 18; the last band has none.
     */
    public FourBandDynamics(DspChannel dspChannel, Rack.Placement placement) {
        super(dspChannel, 4, placement);
    }

    @Override
    public final String getTitle() {
        return "MultiBD 4";
    }
}
