package lorviDex.indicator;

import lorviDex.channel6.DataSource;
import lorviDex.meter.MeterWidget;
import lorviDex.screen.ScreenManager;

/**
 * A level meter beside a fader, showing levels of one mixer.
 */
public class Indicator extends MeterWidget {

    /** The mixer whose levels are shown. */
    public final DataSource<?> source;

    public Indicator(ScreenManager context, DataSource<?> source) {
        super(context);
        this.source = source;
    }
}
