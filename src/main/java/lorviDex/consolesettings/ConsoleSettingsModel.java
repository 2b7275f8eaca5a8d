package lorviDex.consolesettings;

import lorviDex.host.Host;
import lorviDex.state.GameState;

/**
 * Stand-in: the activity factory of the X32/M32 family; its own pages are not wired in this build, so
 * it makes none and every id falls back to the shared activities.
 */
public final class ConsoleSettingsModel extends Host {

    public ConsoleSettingsModel(GameState<?> state) {
        super(state);
    }
}
