package lorviDex.fx;

import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * The number of banks a strip's header carries next to its channel number.
 */
public final class BankCount {

    private BankCount() {
    }

    /**
     * Stand-in: the listener that hands a strip's bank count on to the strip; it hands nothing on
     * in this build, the value itself stays readable in the strip's header.
     */
    public static final class Source implements ParameterListener<Integer> {
        public Source(DataSource<?> source, ChannelStrip strip, int index) {
        }

        @Override
        public void dataChanged(Integer value, Object from) {
        }
    }
}
