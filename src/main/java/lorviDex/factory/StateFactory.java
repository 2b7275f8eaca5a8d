package lorviDex.factory;

import lorviDex.item.Item;
import lorviDex.lists.ObservableList;

/**
 * Makes the entries of a player's list and brings an entry the console reports back into the list.
 */
public final class StateFactory {
    private final ObservableList<Item> items;

    public StateFactory(ObservableList<Item> items) {
        this.items = items;
    }

    /** A new entry that is not yet in the list. */
    public static Item newItem() {
        return new Item();
    }

    /**
     * Puts the entry at its index in the list, replacing the entry there, or at the end when its
     * index lies outside the list. The entry is returned.
     */
    public Item restore(Item item) {
        if (item.index >= 0 && item.index < items.size()) {
            items.set(item.index, item);
        } else {
            item.index = items.size();
            items.add(item);
        }
        return item;
    }
}
