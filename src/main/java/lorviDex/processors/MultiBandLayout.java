package lorviDex.processors;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the multiband compressor effect page.
 */
public final class MultiBandLayout extends LayoutView {

    public MultiBandLayout(ScreenManager screen) {
        super(screen);
    }
}
