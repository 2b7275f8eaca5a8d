package lorviDex.ui;

import lorviDex.menu.ConfigurableMenu;

/**
 * A control that can be bound to an entry of a configurable menu by the entry's id.
 */
public interface MenuBindable {

    /**
     * Shows the entry with the id, or nothing when the menu has none.
     */
    void bindEntry(ConfigurableMenu menu, String entryId);
}
