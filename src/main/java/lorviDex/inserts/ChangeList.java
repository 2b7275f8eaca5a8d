package lorviDex.inserts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the changes of a strip's insert ({@code dynamics2.InsertEffect.changes}), such
 * as those of {@link InsertRouting}. Which changes of an insert they are told of is not known to
 * this build, so none is told.
 */
public final class ChangeList {
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    /** Lets go of every listener, not only those of one owner. */
    public void removeAll() {
        this.listeners.clear();
    }
}
