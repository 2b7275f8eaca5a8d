package lorviDex.entries;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of settings on a setup page.
 */
public final class ItemGroup {

    public final String title;
    public final List<ItemEntry> items = new ArrayList<>();

    public ItemGroup(String title) {
        this.title = title;
    }

    public void add(ItemEntry entry) {
        items.add(entry);
    }
}
