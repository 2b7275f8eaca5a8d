package lorviDex.quLayout;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the reverbs (hall and plate), 3 to a row.
 */
public class ReverbLayout extends LayoutView {

    public ReverbLayout(ScreenManager screen) {
        super(screen, 3);
    }
}
