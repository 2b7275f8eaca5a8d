/*
 * Holds a name and a mutable list of items; add appends an item and returns the group so calls can
 * chain.
 */
package lorviDex.model;

import java.util.ArrayList;
import java.util.List;

public class Group<T> {
    public final String name;

    public List<T> items = new ArrayList<>();

    public Group(String name) {
        this.name = name;
    }

    public final Group<T> add(T t) {
        items.add(t);
        return this;
    }
}
