package lorviDex.mixer;

import lorviDex.activity.Activity;
import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.state.GameState;

/**
 * A mixing screen that shows the processing of one channel: the selected one (the session's
 * {@code frame.selection}, which a strip's channel button sets) at the time it is loaded.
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

    @Override
    public void load() {
        final Engine.Session session = state.getSession();
        final Integer selected = session instanceof GameConfig ? ((GameConfig) session).frame.selection.getValue() : null;
        if (selected != null) {
            slot = selected;
        }
        super.load();
    }
}
