package lorviDex.nav;

import lorviDex.activity.Activity;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;

/**
 * A link to a screen: the id of the activity to open, the title to show for the link and the
 * state to open the activity with.
 */
public final class ScreenLink {

    public final int id;
    public final String title;
    /** Restored into the activity when the link is followed. */
    public final JsonObject args = new JsonObject();

    public ScreenLink(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /** Adds a value to the state the activity is opened with, and returns this link. */
    public ScreenLink withArg(String key, int value) {
        args.put(key, value);
        return this;
    }

    /** Opens the linked activity in the window of the manager, with the link's state. */
    public void open(ScreenManager manager) {
        final Activity<?, ?, ?> activity = manager.getActivity(id);
        if (activity == null) {
            return;
        }
        activity.restore(args);
        manager.setActivity(activity);
    }

    @Override
    public String toString() {
        return title;
    }
}
