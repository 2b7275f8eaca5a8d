package lorviDex.standarddata;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * The activity factory of the family of model id 10 (Allen&Heath Desk). It makes no activities of
 * its own, so every id is left to the ones all families share.
 */
public final class StandardData extends Host {

    public StandardData(GameState<?> state) {
        super(state);
    }
}
