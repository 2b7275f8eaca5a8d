package lorviDex.lists;

import lorviDex.items.ItemView;
import lorviDex.screen.ScreenManager;

/**
 * Makes the rows of a list for its data and fills them.
 */
public interface ItemFactory {

    /**
     * A new row for the data item, an element.
     */
    Object createItem(ScreenManager screen, Object item, int index);

    /**
     * Shows the data item in a row made by {@link #createItem}.
     */
    void bindItem(ItemView view, Object item, int index);
}
