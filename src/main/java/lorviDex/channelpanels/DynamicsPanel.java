package lorviDex.channelpanels;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The gate panel of an X32/M32 channel: the dynamics strip with its filter, dynamics and routing.
 */
public final class DynamicsPanel extends DynamicsStrip {

    public DynamicsPanel(ScreenManager screen) {
        super(screen);
    }
}
