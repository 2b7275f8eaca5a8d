package lorviDex.items;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a settings list: its title (null for none) and its items in order.
 */
public class ItemGroup {
    public final String title;
    public final List<Item> items = new ArrayList<>();

    public ItemGroup(String title) {
        this.title = title;
    }

    /** Appends an item and returns this group. */
    public ItemGroup add(Item item) {
        this.items.add(item);
        return this;
    }
}
