package lorviDex.toggles;

import lorviDex.processor.ProcessorBase;
import lorviDex.screen.ScreenManager;

/**
 * A dynamics graph (gate or compressor) that can be switched to its mirrored mode, for sections
 * that work upwards such as a ducker.
 */
public abstract class ToggleNode extends ProcessorBase {

    protected ToggleNode(ScreenManager screen) {
        super(screen);
    }

    /** Switches the graph to its mirrored mode; the same as {@link #invert}. */
    public void applyMode() {
        invert();
    }
}
