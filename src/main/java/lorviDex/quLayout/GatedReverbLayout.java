package lorviDex.quLayout;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the gated reverb, 3 to a row.
 */
public class GatedReverbLayout extends LayoutView {

    public GatedReverbLayout(ScreenManager screen) {
        super(screen, 3);
    }
}
