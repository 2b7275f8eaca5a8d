package lorviDex.bridge;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * Stand-in: the activity factory of the WING family; its own pages (sources, channels, outputs,
 * player, recorder, setup) are not wired in this build, so it makes none and every id falls back
 * to the shared activities.
 */
public final class StateBridge extends Host {

    public StateBridge(GameState<?> state) {
        super(state);
    }
}
