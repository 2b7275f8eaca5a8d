package lorviDex.toggleimpl;

import lorviDex.screen.ScreenManager;
import lorviDex.switches.ToggleNode;

/**
 * The compressor graph of the SQ mixers.
 */
public final class ToggleNodeImpl extends ToggleNode {

    public ToggleNodeImpl(ScreenManager screen, boolean child) {
        super(screen, child);
    }
}
