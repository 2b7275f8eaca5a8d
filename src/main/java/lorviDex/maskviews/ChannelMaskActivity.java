package lorviDex.maskviews;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

/**
 * The page (activity id 100) that works on one channel with a bit mask of its parts; the opener
 * sets {@link #channel} and {@link #mask} before showing it, and a family's page reads them.
 */
public abstract class ChannelMaskActivity extends BaseScreen {
    /** The activity id of the page. */
    public static final int ID = 100;

    /** The index of the channel the page works on. */
    public int channel;
    /** The parts of the channel, as bits. */
    public final Parameter<Integer> mask = Observables.create(Integer.valueOf(0));

    protected ChannelMaskActivity(GameState<?> state) {
        super(state, ID);
    }

    protected ChannelMaskActivity(ScreenManager manager) {
        super(manager, ID);
    }
}
