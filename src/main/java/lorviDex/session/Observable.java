package lorviDex.session;

import lorviDex.activity.Activity;

/**
 * Something that follows the activities shown in the windows of the app; it is registered with
 * the window registry while it has listeners of its own.
 */
public interface Observable {

    /** An activity became current in one of the windows. */
    void onActivityChanged(Activity<?, ?, ?> activity);

    /** The windows changed (one opened or closed): everything is to be looked at again. */
    void refresh();
}
