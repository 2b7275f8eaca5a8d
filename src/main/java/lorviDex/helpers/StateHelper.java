package lorviDex.helpers;

import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

/**
 * Gives a view the app state of the window it is shown in.
 */
public final class StateHelper {

    /** The app state of the screen manager's window. */
    public final GameState<?> state;

    public StateHelper(ScreenManager screen) {
        this.state = screen.app;
    }
}
