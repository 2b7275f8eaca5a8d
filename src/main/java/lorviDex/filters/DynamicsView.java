package lorviDex.filters;

import lorviDex.control.BandShape;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Registry;

/**
 * The dynamic EQ of a strip as a response curve.
 */
public class DynamicsView extends EqGraph {
    private final Registry.Factory<BandShape, ChannelStrip> source;

    public DynamicsView(ScreenManager screen, Registry.Factory<BandShape, ChannelStrip> source) {
        super(screen);
        this.source = source;
    }

    @Override
    protected BandShape shapeFor(BandShape painted, ChannelStrip strip) {
        final BandShape own = strip == null ? null : source.get(strip);
        return own != null ? own : painted;
    }
}
