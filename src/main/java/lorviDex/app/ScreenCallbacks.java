package lorviDex.app;

import lorviDex.common.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens of the app that something they show has changed (e.g. the settings or the
 * theme), so that they bring themselves up to date.
 */
public final class ScreenCallbacks {

    /** The settings changed. */
    public static final int SETTINGS = 1;
    /** The theme changed. */
    public static final int THEME = 2;

    private final List<Observer<Object>> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer<Object> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer<Object> observer) {
        observers.remove(observer);
    }

    /** Tells every observer, in the order they were added. */
    public void notify(int id, Object data) {
        for (Observer<Object> observer : observers) {
            observer.onNotify(id, data);
        }
    }
}
