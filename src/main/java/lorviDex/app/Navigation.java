package lorviDex.app;

import java.io.IOException;

import lorviDex.activity.Activity;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;

/**
 * Moving between the activities of a window, and keeping what was changed on the way.
 */
public final class Navigation {

    private Navigation() {
    }

    /** Shows the activity in the window of the manager; nothing happens for a null activity. */
    public static void showPage(ScreenManager manager, Activity<?, ?, ?> page) {
        if (page != null) {
            manager.setActivity(page);
        }
    }

    /** Forgets the window's history, so that going back leaves the app instead. */
    public static void clearHistory(ScreenManager manager) {
        synchronized (manager.getStack()) {
            manager.getStack().clearHistory();
        }
    }

    /** Writes the session's settings; a failure is also shown in the window. */
    public static void saveConfig(ScreenManager manager, Engine.Session session) throws IOException {
        try {
            session.save();
        } catch (IOException e) {
            manager.showError("Could not save settings: " + e.getMessage());
            throw e;
        }
    }
}
