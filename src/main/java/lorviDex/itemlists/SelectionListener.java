package lorviDex.itemlists;

import lorviDex.widgets.ItemRow;
import lorviDex.screen.ScreenManager;

/**
 * Makes and fills the rows of an {@link ItemList}.
 */
public interface SelectionListener {

    /**
     * A new row, an element, for the item.
     */
    Object createView(ScreenManager context, Object item, int index);

    /**
     * Shows the item in a row made by {@link #createView}.
     */
    void bindView(ItemRow view, Object item, int index);
}
