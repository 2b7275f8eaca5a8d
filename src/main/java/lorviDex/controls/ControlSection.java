package lorviDex.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the controls a mixer group offers, in the order they are shown.
 */
public class ControlSection<T> {
    public final String title;
    public final List<T> items = new ArrayList<>();

    public ControlSection(String title) {
        this.title = title;
    }

    public final ControlSection<T> add(T item) {
        this.items.add(item);
        return this;
    }
}
