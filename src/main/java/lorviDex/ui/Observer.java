package lorviDex.ui;

/**
 * Told when a widget changed its value through user input.
 *
 * @param <T> the type of the changed widget
 */
@FunctionalInterface
public interface Observer<T> {

    void onChanged(int index, T source);
}
