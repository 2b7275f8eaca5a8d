package lorviDex.layout;

import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * The layout of an effect that has no layout of its own: its controls in one row, evenly spaced
 * and all of the same width.
 */
public class DefaultLayout extends LinearLayout {
    protected final ScreenManager screen;

    public DefaultLayout(ScreenManager screen) {
        super(HORIZONTAL, Dimens.spacing);
        this.screen = screen;
        this.mode = 1;
        this.stretch = 1;
    }
}
