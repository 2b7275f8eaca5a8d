package lorviDex.delayLayout;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the tap delay, 2 to a row.
 */
public class TapDelayLayout extends LayoutView {

    public TapDelayLayout(ScreenManager screen) {
        super(screen, 2);
    }
}
