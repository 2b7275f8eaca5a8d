package lorviDex.receiverbase;

import lorviDex.connection.ConnectionSettings;
import lorviDex.control.ControlRegistry;

/**
 * The first step of a receiving session: it counts the objects whose values are expected, asks the
 * console for them and counts them as they arrive.
 */
public abstract class DataTask {
    protected final ConnectionSettings settings;
    /** The registry whose values are expected. */
    protected final ControlRegistry objects;
    protected int total;
    protected int received;

    protected DataTask(ConnectionSettings settings, ControlRegistry objects) {
        this.settings = settings;
        this.objects = objects;
    }

    /** Works out {@link #total} and sends the requests. */
    public abstract void countObjects();

    /** Text of how far the task got, for when it does not finish. */
    public abstract String describeProgress();

    /** Asks the console for the values of its objects from the index on. */
    protected final void request(int first) {
        settings.requestObjects(first);
    }

    /** One expected object arrived. */
    public final void onReceived() {
        received++;
    }

    public final boolean isComplete() {
        return received >= total;
    }
}
