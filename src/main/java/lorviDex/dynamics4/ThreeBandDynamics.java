/*
 * Three-band multiband dynamics page that gives MultiBandDynamics a band count of 3 and shows the
 * title "MultiBD 3".
 */
package lorviDex.dynamics4;

import lorviDex.dsp.DspChannel;
import lorviDex.rack.Rack;

public final class ThreeBandDynamics extends MultiBandDynamics {
    public ThreeBandDynamics(DspChannel dspChannel, Rack.Placement placement) {
        super(dspChannel, 3, placement);
    }

    @Override
    public final String getTitle() {
        return "MultiBD 3";
    }
}
