package lorviDex.standardpanels;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of a dynamics effect (compressor, gate, limiter ...) in an effect
 * slot, 4 to a row.
 */
public final class DynamicsLayout extends LayoutView {

    public DynamicsLayout(ScreenManager screen) {
        super(screen);
    }
}
