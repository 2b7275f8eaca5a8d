package lorviDex.stripcontrols;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

/**
 * A control on a page of a strip (a fader, a knob): it shows one value of the strip it is bound to.
 */
public abstract class StripControl extends BaseWidget {

    protected StripControl(ScreenManager context) {
        super(context);
    }

    /** Shows the value of the strip. */
    public abstract void bind(ChannelStrip strip, DataSource<?> source);
}
