package lorviDex.options;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of routing choices. The type is the number the console puts before the item id
 * (for example local inputs or bus outputs); the prefix comes before each item's label.
 */
public class OptionGroup<T extends OptionItem> {
    public final String name;
    /** The same as name. */
    public final String title;
    public final int type;
    /** The same as {@link #type}: the number the console knows the group by. */
    public final int id;
    public final String prefix;
    public final List<T> items = new ArrayList<>();
    /** The group a menu opens with. */
    public boolean primary;
    /** None of the group's items can be chosen. */
    public boolean disabled;
    /** Whether menus show the group; a hidden group still resolves its items. */
    public boolean visible = true;

    public OptionGroup(String name, int type) {
        this(name, type, "");
    }

    public OptionGroup(String name, int type, String prefix) {
        this.name = name;
        this.title = name;
        this.type = type;
        this.id = type;
        this.prefix = prefix;
    }

    /** The number of items. */
    public final int size() {
        return this.items.size();
    }

    /** The item with an id, or null. */
    public final T find(int id) {
        for (T item : this.items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
