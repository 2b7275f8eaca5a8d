package lorviDex.fx;

import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * The channel number a strip's header carries next to its name and colour.
 */
public final class ChannelCount {

    private ChannelCount() {
    }

    /**
     * Stand-in: the listener that hands a strip's channel number on to the strip; it hands nothing
     * on in this build, the value itself stays readable in the strip's header.
     */
    public static final class Source implements ParameterListener<Integer> {
        public Source(DataSource<?> source, ChannelStrip strip, int index) {
        }

        @Override
        public void dataChanged(Integer value, Object from) {
        }
    }
}
