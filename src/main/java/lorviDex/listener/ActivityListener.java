package lorviDex.listener;

import lorviDex.activity.Activity;

/**
 * Hands out the activities of the app by id.
 */
public interface ActivityListener {

    /** The activity with the id, or null if there is none. */
    <T extends Activity<?, ?, ?>> T getActivity(int id);
}
