package lorviDex.meter;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The gate page of a WING strip for the plain gate and ducker models: the dynamics strip with its
 * graph, filter and routing.
 */
public final class ScopeScreen extends DynamicsStrip {
    private boolean ducking;

    public ScopeScreen(ScreenManager screen) {
        super(screen);
    }

    /** Shows the section as a ducker (the gate's graph mirrored) rather than a gate. */
    public void setDucking(boolean ducking) {
        if (this.ducking != ducking) {
            this.ducking = ducking;
            renderer.invert();
        }
    }
}
