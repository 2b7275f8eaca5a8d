package lorviDex.mixer10;

import lorviDex.screen.BaseScreen;
import lorviDex.state.GameState;
import lorviDex.strips.ChannelStrip;

/**
 * A setup module: a screen that edits one part of the strip at its slot.
 */
public abstract class ModuleBase extends BaseScreen {

    /** The strip at the module's slot; the same as {@link #channel}, taken up on each load. */
    protected ChannelStrip channels;

    public ModuleBase(GameState<?> state, int id) {
        super(state, id);
    }

    @Override
    public void load() {
        super.load();
        channels = channel;
    }
}
