package lorviDex.meters;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * The stereo image of a strip: the difference of its two sides as the console measures it.
 */
public final class PanMeter {

    private PanMeter() {
    }

    /**
     * Writes the pan readings of a console value into the second meter of a strip (the right
     * side of its send or return): meter 0 is the send, any other the return.
     */
    public static final class Source implements ParameterListener<Object> {
        private final DataSource<?> source;
        private final ChannelStrip strip;
        private final int meter;

        public Source(DataSource<?> source, ChannelStrip strip, int meter) {
            this.source = source;
            this.strip = strip;
            this.meter = meter;
        }

        @Override
        public void dataChanged(Object value, Object from) {
            if (!(value instanceof Number) || source.isOffline()) {
                return;
            }
            final HelpInfo target = meter == 0 ? strip.sendRouting2 : strip.returnRouting2;
            if (target != null) {
                target.set(((Number) value).floatValue());
            }
        }
    }
}
