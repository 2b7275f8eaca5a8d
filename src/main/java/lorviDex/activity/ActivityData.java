package lorviDex.activity;

import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.state.GameState;

/**
 * Stand-in: the activity a channel view panel shows (activity id {@link #ID}); no activity of
 * that id is made in this build, so the panel finds none.
 */
public abstract class ActivityData extends Activity<Object, Model<?>, DataSource<?>> {
    /** The id the panel asks the screen manager for. */
    public static final int ID = 8;

    protected ActivityData(GameState<?> state) {
        super(state, ID);
    }
}
