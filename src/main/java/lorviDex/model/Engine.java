package lorviDex.model;

import lorviDex.activity.Activity;
import lorviDex.analytics.Tracker;
import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.screen.ScreenManager;
import lorviDex.windows.ViewRegistry;

import java.io.IOException;

/**
 * Runs the app: owns the session (S) and the model (M) that makes the screens, the open windows
 * and the activities, which are made by the model and then kept by id.
 */
public abstract class Engine<M extends Model<S>, S extends Engine.Session> {

    /** What an engine needs of its session. */
    public interface Session {

        /** The data of the mixer the session is connected to, or null while there is none. */
        DataSource<?> getDataSource();

        /** Closes the connection and returns the session to its start state. */
        void reset();

        /** Writes the settings of the session to its store. */
        void save() throws IOException;
    }

    /** Where screen managers ask to show an activity. */
    public final Requests activities = new Requests();
    public final Tracker analytics = Tracker.getInstance();
    /** The open windows and the activities they show. */
    public final ViewRegistry views = new ViewRegistry();

    protected M model;
    protected S session;

    private final java.util.Map<Integer, Activity<?, ?, ?>> cache = new java.util.HashMap<>();

    public final S getSession() {
        return session;
    }

    /** The session doubles as the app's configuration. */
    public final S getConfig() {
        return session;
    }

    public final M getEditor() {
        return model;
    }

    /** Makes the model the one this engine runs, and binds it. */
    public void setModel(M model) {
        this.model = model;
        synchronized (cache) {
            cache.clear();
        }
        model.bind(this);
    }

    public void setSession(S session) {
        this.session = session;
        synchronized (cache) {
            cache.clear();
        }
    }

    /**
     * The activity with the id; the first request has the model make it, later ones get the same
     * instance back. Null when the model knows no such id.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity<?, ?, ?>> T getActivity(int id) {
        synchronized (cache) {
            Activity<?, ?, ?> activity = cache.get(id);
            if (activity == null && model != null) {
                activity = model.findActivity(id);
                if (activity != null) {
                    cache.put(id, activity);
                }
            }
            return (T) activity;
        }
    }

    /** Forgets the made activities, so that the next request makes them again. */
    public void clearActivities() {
        synchronized (cache) {
            cache.clear();
        }
    }

    /** Hands requested activities to the screen manager that shows them. */
    public final class Requests {

        /**
         * Shows the activity in the window whose manager it is attached to, or in the main window
         * if it is not attached to one yet.
         */
        public void request(Activity<?, ?, ?> activity) {
            ScreenManager manager = activity.getScreenManager();
            if (manager == null) {
                manager = views.getManager();
            }
            if (manager != null) {
                manager.switchTo(activity);
            }
        }
    }
}
