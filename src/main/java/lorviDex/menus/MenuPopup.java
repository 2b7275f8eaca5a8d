package lorviDex.menus;

import lorviDex.intent.Intent;
import lorviDex.menu.ActionMenu;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * The popup of a row's menu: it lists the enabled items and tells the callback the id of the one
 * picked. The popup opens over the window, so the position it is opened at is not used.
 */
public final class MenuPopup {
    private MenuPopup() {
    }

    /** The popup of the items; call {@code show()} to open it. */
    public static ActionMenu open(ScreenManager screen, Object position, Intent[] items, ClickListener callback) {
        return ActionMenu.create(screen, null, items, callback);
    }
}
