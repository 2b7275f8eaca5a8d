package lorviDex.listeners;

import lorviDex.listItems.ListItem;

/**
 * Told the list item that was made for a value, and the position the list shows it at.
 */
public interface ValueListener {
    void onValue(ListItem<?> item, int position);
}
