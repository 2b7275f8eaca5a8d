package lorviDex.busdynamics;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The dynamics panel of a bus. As a ducker it shows the gate's graph mirrored, so that the level
 * is lowered on the loud side of the threshold.
 */
public final class BusDynamicsPanel extends DynamicsStrip {
    private boolean ducking;

    public BusDynamicsPanel(ScreenManager screen) {
        super(screen);
    }

    public void setDucking(boolean ducking) {
        if (this.ducking != ducking) {
            this.ducking = ducking;
            renderer.invert();
        }
    }
}
