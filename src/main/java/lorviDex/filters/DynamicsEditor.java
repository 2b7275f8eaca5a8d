package lorviDex.filters;

import lorviDex.control.BandShape;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Registry;

/**
 * The expanded editor of a strip's dynamic EQ: the response of the EQ the strip gives for it.
 */
public class DynamicsEditor extends EqGraph {
    private final Registry.Factory<BandShape, ChannelStrip> source;

    public DynamicsEditor(ScreenManager screen, Registry.Factory<BandShape, ChannelStrip> source) {
        super(screen);
        this.source = source;
    }

    @Override
    protected BandShape shapeFor(BandShape painted, ChannelStrip strip) {
        final BandShape own = strip == null ? null : source.get(strip);
        return own != null ? own : painted;
    }
}
