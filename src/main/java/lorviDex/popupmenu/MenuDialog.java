package lorviDex.popupmenu;

import lorviDex.dialog.ChoiceDialog;
import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a menu as a list, the items of its submenus in place of the submenu, each
 * under its submenu's label; picking one closes the dialog and tells the callback the id of the
 * item picked.
 */
public class MenuDialog extends ChoiceDialog {
    public MenuDialog(ScreenManager context, Intent menu, ClickListener callback) {
        super(context);
        this.setTitle(menu.label);
        final List<String> labels = new ArrayList<>();
        final List<Integer> ids = new ArrayList<>();
        for (Intent item : menu.items) {
            if (item.isSubmenu()) {
                for (Intent sub : item.items) {
                    labels.add(item.label + ": " + sub.label);
                    ids.add(sub.id);
                }
            } else {
                labels.add(item.label);
                ids.add(item.id);
            }
        }
        this.setItems(labels.toArray(new String[0]), index -> {
            if (callback != null && index >= 0 && index < ids.size()) {
                callback.onClick(ids.get(index));
            }
        });
    }
}
