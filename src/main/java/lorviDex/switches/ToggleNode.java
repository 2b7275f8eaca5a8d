package lorviDex.switches;

import lorviDex.processor.ToggleProcessor;
import lorviDex.screen.ScreenManager;

/**
 * The compressor graph of a console family that draws it in its own way.
 */
public class ToggleNode extends ToggleProcessor {

    public ToggleNode(ScreenManager screen, boolean child) {
        super(screen, child);
    }
}
