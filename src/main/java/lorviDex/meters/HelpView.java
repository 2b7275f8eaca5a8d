package lorviDex.meters;

import lorviDex.help.HelpInfo;
import lorviDex.meter.MeterWidget;
import lorviDex.screen.ScreenManager;

/**
 * A single level meter of a custom layout, showing one meter point of a strip or an effect.
 */
public class HelpView extends MeterWidget {
    public HelpView(ScreenManager context) {
        super(context);
    }

    /** Shows the meter point. */
    public final void setHelp(HelpInfo info) {
        this.inputLevel.setLevel(info);
        this.setActive(info != null);
    }
}
