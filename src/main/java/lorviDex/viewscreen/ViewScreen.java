package lorviDex.viewscreen;

import lorviDex.screen.Screen;
import lorviDex.state.GameState;

/**
 * A screen that an action opens on one item of its view: the action gives the index of the item
 * (a strip, a layout page) and a sub index within it before the screen is shown.
 */
public abstract class ViewScreen extends Screen {
    protected int paramIndex = -1;
    protected int subIndex = -1;

    protected ViewScreen(GameState<?> state, int id) {
        super(state, id);
    }

    /** Picks the item the screen opens on; -1 keeps the screen's own choice. */
    public void setParams(int paramIndex, int subIndex) {
        this.paramIndex = paramIndex;
        this.subIndex = subIndex;
        setArgs(paramIndex, subIndex);
    }
}
