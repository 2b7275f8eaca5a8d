package lorviDex.actions;

import lorviDex.intent.Intent;

/**
 * A menu of its own: it adds its items to a menu, and handles the ids of its items when one is
 * picked.
 */
public interface MenuAction {

    void buildMenu(Intent menu);

    /** True if the id was one of this menu's items and it was handled. */
    boolean onMenuItem(int id);
}
