package lorviDex.events;

/**
 * Told about the stages of an event on an item (e.g. a box of the layout editor and its widget):
 * before it starts, while it runs and when it happens.
 */
public interface PairListener<T> {

    /** The event of the type is about to start on the item. */
    default void onPrepare(final int type, final T item) {
    }

    /** The event of the type has come this far (in percent) on the item. */
    default void onProgress(final int type, final int progress, final T item) {
    }

    /** The event of the type happened on the item. */
    void onEvent(int type, T item);
}
