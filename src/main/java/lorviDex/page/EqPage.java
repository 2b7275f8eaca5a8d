package lorviDex.page;

import lorviDex.config.JsonObject;
import lorviDex.screen.Screen;
import lorviDex.state.GameState;

/**
 * A page that shows one of several parts of a strip (an EQ band, a send ...), chosen by index
 * before the page is opened. The index is kept with the page's saved state.
 */
public abstract class EqPage extends Screen {
    private static final String SELECTION_KEY = "sel";

    /** The index of the part shown. */
    public int selection;

    protected EqPage(GameState<?> state, int id) {
        super(state, id);
    }

    @Override
    public void saveState(JsonObject data) {
        data.put(SELECTION_KEY, this.selection);
    }

    @Override
    public void restoreState(JsonObject data) {
        this.selection = data.get(SELECTION_KEY, this.selection);
    }
}
