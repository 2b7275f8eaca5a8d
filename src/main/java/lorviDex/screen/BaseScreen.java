package lorviDex.screen;

import lorviDex.activity.Activity;
import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.state.GameState;

/**
 * An activity that is not tied to a session, model or mixer type of its own: the general screens
 * (layouts, talkback, signal generator, player, routing) that reach the mixer through the engine.
 */
public abstract class BaseScreen extends Activity<Object, Model<?>, DataSource<?>> {

    public BaseScreen(GameState<?> state, int id) {
        super(state, id);
    }

    public BaseScreen(ScreenManager manager, int id) {
        super(manager, id);
    }
}
