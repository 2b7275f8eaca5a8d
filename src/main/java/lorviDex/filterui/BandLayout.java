package lorviDex.filterui;

import lorviDex.layout.DefaultLayout;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the layout of the {@link lorviDex.filters.BandFilter} effect; that effect's controls are not
 * known to this program, so they are laid out as {@link DefaultLayout} lays out any effect.
 */
public class BandLayout extends DefaultLayout {

    public BandLayout(ScreenManager screen) {
        super(screen);
    }
}
