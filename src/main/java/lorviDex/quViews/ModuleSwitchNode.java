package lorviDex.quViews;

import lorviDex.screen.ScreenManager;
import lorviDex.switches.SwitchNode;

/**
 * The gate graph of the Qu mixers.
 */
public final class ModuleSwitchNode extends SwitchNode {

    public ModuleSwitchNode(ScreenManager screen, boolean child) {
        super(screen, child);
    }
}
