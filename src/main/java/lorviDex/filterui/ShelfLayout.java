package lorviDex.filterui;

import lorviDex.layout.DefaultLayout;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the layout of the {@link lorviDex.filters.ShelfFilter} effect; that effect's controls are not
 * known to this program, so they are laid out as {@link DefaultLayout} lays out any effect.
 */
public class ShelfLayout extends DefaultLayout {

    public ShelfLayout(ScreenManager screen) {
        super(screen);
    }
}
