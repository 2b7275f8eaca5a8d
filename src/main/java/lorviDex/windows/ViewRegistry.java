package lorviDex.windows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowConfiguration;

import lorviDex.activity.Activity;
import lorviDex.screen.ScreenManager;
import lorviDex.session.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open windows of the app and the activities they show. Things that follow the shown
 * activities register here and are told when one changes; further windows are opened here, on
 * the desktop backend, by key (e.g. "layout-3"), with the main window's callbacks.
 */
public final class ViewRegistry {

    private final List<Host> windows = new CopyOnWriteArrayList<>();
    private final List<Observable> observers = new CopyOnWriteArrayList<>();
    /** Whether activities may be opened in windows of their own. */
    public volatile boolean multiWindowEnabled = true;
    private int nextId = 1;

    /* Windows */

    public void add(Host window) {
        if (window == null || windows.contains(window)) {
            return;
        }
        windows.add(window);
        fireRefresh();
    }

    public void remove(Host window) {
        if (windows.remove(window)) {
            fireRefresh();
        }
    }

    /** The main window: the one opened without a key. */
    public Host getMain() {
        for (Host window : windows) {
            if (window.key == null) {
                return window;
            }
        }
        return windows.isEmpty() ? null : windows.get(0);
    }

    /** The screen manager of the main window. */
    public ScreenManager getManager() {
        final Host main = getMain();
        return main == null ? null : main.getScreenManager();
    }

    /** Whether more windows can be opened: only on the desktop backend, and when enabled. */
    public boolean isMultiWindow() {
        return multiWindowEnabled && Gdx.app instanceof Lwjgl3Application;
    }

    /** The window opened under the key, or null. */
    public Host getWindow(String key) {
        for (Host window : windows) {
            if (key.equals(window.key)) {
                return window;
            }
        }
        return null;
    }

    /** The window with the id, or null. */
    public Host findWindow(int id) {
        for (Host window : windows) {
            if (window.id == id) {
                return window;
            }
        }
        return null;
    }

    /** A window whose current activity has the type, or null. */
    public Host findHost(int type) {
        for (Host window : windows) {
            final Activity<?, ?, ?> current = window.getScreenManager().activity;
            if (current != null && current.getType() == type) {
                return window;
            }
        }
        return null;
    }

    /** The current activity of each window, in the order the windows were opened. */
    public Activity<?, ?, ?>[] getActivities() {
        final List<Activity<?, ?, ?>> result = new ArrayList<>();
        for (Host window : windows) {
            result.add(window.getScreenManager().activity);
        }
        return result.toArray(new Activity<?, ?, ?>[0]);
    }

    /** Whether any window is open. */
    public boolean isAttached() {
        return !windows.isEmpty();
    }

    /**
     * Shows the activity in the window of the key: an open one, or a new one. Without more windows
     * it is shown in the main window.
     */
    public void show(String key, Activity<?, ?, ?> activity) {
        final Host window = getWindow(key);
        if (window != null) {
            window.getScreenManager().setActivity(activity);
            return;
        }
        final Host main = getMain();
        if (!isMultiWindow() || main == null) {
            if (main != null) {
                main.getScreenManager().setActivity(activity);
            }
            return;
        }
        final Host opened;
        synchronized (this) {
            opened = new Host(main.game, ++nextId, key, activity.id, main.callbacks, null);
        }
        opened.setPending(activity);
        final Lwjgl3WindowConfiguration config = new Lwjgl3WindowConfiguration();
        config.setTitle(key);
        ((Lwjgl3Application) Gdx.app).newWindow(opened, config);
    }

    /** Shows the activity in a window of its own, keyed by its id. */
    public void open(Activity<?, ?, ?> activity) {
        show("view-" + activity.id, activity);
    }

    /* Observers */

    public void register(Observable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Observable observer) {
        observers.remove(observer);
    }

    public void fireActivityChanged(Activity<?, ?, ?> activity) {
        for (Observable observer : observers) {
            observer.onActivityChanged(activity);
        }
    }

    private void fireRefresh() {
        for (Observable observer : observers) {
            observer.refresh();
        }
    }
}
