package lorviDex.meters;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;

/**
 * The level meter of a custom layout, for the mixer it was made with: it shows the meter point
 * its action gives; made while no mixer is open, it starts dark.
 */
public final class MeterModel extends HelpView {
    public MeterModel(ScreenManager context, DataSource<?> source) {
        super(context);
        this.setActive(source != null);
    }
}
