package lorviDex.base;

/**
 * Told when a gesture on a widget (a drag) has ended.
 *
 * @param <T> the type of the source of the gesture
 */
@FunctionalInterface
public interface Observer<T> {
    void onEnd(int index, T source);
}
