package lorviDex.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a settings page and its rows, in display order.
 *
 * @param <T> the type of the rows
 */
public class ControlSection<T> {
    public final String title;
    public final List<T> items = new ArrayList<>();

    public ControlSection(String title) {
        this.title = title;
    }

    public void add(T item) {
        this.items.add(item);
    }
}
