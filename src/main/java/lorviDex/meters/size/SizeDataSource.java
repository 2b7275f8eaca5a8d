package lorviDex.meters.size;

import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the listener that hands the port group of a strip's patch source on to the strip;
 * it hands nothing on in this build, the value itself stays readable in the strip's header.
 */
public final class SizeDataSource implements ParameterListener<Object> {
    public SizeDataSource(DataSource<?> source, ChannelStrip strip, int index) {
    }

    @Override
    public void dataChanged(Object value, Object from) {
    }
}
