package lorviDex.activity;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * The activity factory used before any mixer family is chosen (on the start screen): it makes no
 * activities of its own, only the ones every family shares.
 */
public class ActivityContext extends Host {

    public ActivityContext(final GameState<?> state) {
        super(state);
    }
}
