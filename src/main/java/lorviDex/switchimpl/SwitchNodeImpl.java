package lorviDex.switchimpl;

import lorviDex.screen.ScreenManager;
import lorviDex.switches.SwitchNode;

/**
 * The gate graph of the SQ mixers.
 */
public final class SwitchNodeImpl extends SwitchNode {

    public SwitchNodeImpl(ScreenManager screen, boolean child) {
        super(screen, child);
    }
}
