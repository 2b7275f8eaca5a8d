package lorviDex.indicator;

import lorviDex.meters.Meter;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A layer beside a fader's meter that follows a meter block. Which of the block's readings it
 * shows and how it draws them is not known to this build, so it draws nothing (a blank
 * placeholder of its size).
 */
public final class Overlay extends BaseWidget {
    /** The meter block it follows; null for none. */
    public final Meter meter;

    public Overlay(ScreenManager screen, Meter meter) {
        super(screen);
        this.meter = meter;
    }
}
