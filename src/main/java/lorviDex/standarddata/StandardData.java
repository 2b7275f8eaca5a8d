package lorviDex.standarddata;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * The activity factory of the Avantis family. The family has no activities of its own, so every
 * id is left to the ones all families share.
 */
public final class StandardData extends Host {

    public StandardData(GameState<?> state) {
        super(state);
    }
}
