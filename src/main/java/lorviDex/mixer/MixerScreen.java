package lorviDex.mixer;

import lorviDex.activity.Activity;
import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

/**
 * A mixing screen that shows the processing of one channel; others set {@link #channelId} before
 * they bring it up.
 */
public abstract class MixerScreen<S, M extends Model<?>, D extends DataSource<?>> extends Activity<S, M, D> {
    /** The id of the channel the screen shows. */
    public int channelId;

    public MixerScreen(GameState<?> state, int id) {
        super(state, id);
    }

    public MixerScreen(ScreenManager manager, int id) {
        super(manager, id);
    }
}
