package lorviDex.common;

/**
 * Told of notifications from something it observes: an id saying what happened and its data.
 */
public interface Observer<T> {

    void onNotify(int id, T data);
}
