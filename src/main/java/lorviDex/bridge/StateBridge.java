package lorviDex.bridge;

import lorviDex.activity.Activity;
import lorviDex.host.Host;
import lorviDex.host.MissingPage;
import lorviDex.state.GameState;

/**
 * Stand-in: the activity factory of the WING family; its own pages (sources, channels, outputs,
 * player, live recorder, setup) are not part of this build, so each id its menu and setup tabs
 * open gives a page that says so, and every other id falls back to the shared activities.
 */
public final class StateBridge extends Host {

    public StateBridge(GameState<?> state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Activity<?, ?, ?>> T createActivity(int id) {
        // The names are those of the menu items and setup tabs that open them.
        switch (id) {
            case 65:
                return (T) new MissingPage(state, id, "Monitor");
            case 100:
                return (T) new MissingPage(state, id, "Sources");
            case 104:
                return (T) new MissingPage(state, id, "Outputs");
            case 106:
                return (T) new MissingPage(state, id, "General");
            case 107:
                return (T) new MissingPage(state, id, "USB Player");
            case 108:
                return (T) new MissingPage(state, id, "WLive");
            case 109:
                return (T) new MissingPage(state, id, "Channels");
            default:
                return super.createActivity(id);
        }
    }
}
