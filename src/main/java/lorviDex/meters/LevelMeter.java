package lorviDex.meters;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.meter.MeterWidget;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The input and output level meters of one strip.
 */
public class LevelMeter extends MeterWidget {

    public LevelMeter(ScreenManager context) {
        super(context);
    }

    /** Shows the meters of the strip. */
    public void bind(ChannelStrip strip) {
        inputLevel.setLevel(strip == null ? null : strip.getInputRouting());
        outputLevel.setLevel(strip == null ? null : strip.getOutputRouting());
    }

    /**
     * Writes the level readings of a console value into a meter of a strip: meter 0 is the input
     * meter, any other the output meter.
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
            final HelpInfo target = meter == 0 ? strip.getInputRouting() : strip.getOutputRouting();
            if (target != null) {
                target.set(((Number) value).floatValue());
            }
        }
    }
}
