package lorviDex.menu;

import lorviDex.dialog.ChoiceDialog;
import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A popup that lists actions under a title; picking one closes it and tells the callback the
 * action's id.
 */
public class ActionMenu extends ChoiceDialog {

    private ActionMenu(ScreenManager screen) {
        super(screen);
    }

    /** The popup for the enabled actions; call {@code show()} to open it. */
    public static ActionMenu create(ScreenManager screen, String title, Intent[] actions, ClickListener callback) {
        ActionMenu menu = new ActionMenu(screen);
        menu.setTitle(title);
        int count = 0;
        for (Intent action : actions) {
            if (action.enabled) {
                count++;
            }
        }
        final String[] labels = new String[count];
        final int[] ids = new int[count];
        int i = 0;
        for (Intent action : actions) {
            if (action.enabled) {
                labels[i] = action.label;
                ids[i] = action.id;
                i++;
            }
        }
        menu.setItems(labels, index -> {
            if (callback != null && index >= 0 && index < ids.length) {
                callback.onClick(ids[index]);
            }
        });
        return menu;
    }
}
