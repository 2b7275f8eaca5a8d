package lorviDex.modules;

import lorviDex.screen.Screen;
import lorviDex.state.GameState;

/**
 * The page of one processing module of a channel (gate, ducker ...): titled with the module's
 * name, it shows the module's panel, which is made once and kept while the page lives.
 */
public abstract class ChannelModuleBase extends Screen {
    /** Option bits of the module page. */
    protected final byte options;
    private ModulePanel panel;

    protected ChannelModuleBase(GameState<?> state, int id, byte options) {
        super(state, id);
        this.options = options;
    }

    public abstract String getName();

    public abstract ModulePanel createPanel();

    @Override
    public void onOpen() {
        this.screenManager.setTitle(this.getName());
        if (this.panel == null) {
            this.panel = this.createPanel();
        }
        this.screenManager.setContent(this.panel);
    }
}
