package lorviDex.switches;

import lorviDex.processor.SwitchProcessor;
import lorviDex.screen.ScreenManager;

/**
 * The gate graph of a console family that draws it in its own way.
 */
public class SwitchNode extends SwitchProcessor {

    public SwitchNode(ScreenManager screen, boolean child) {
        super(screen, child);
    }
}
