package lorviDex.popupmenu;

import lorviDex.dialog.ChoiceDialog;
import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * Shows the items of a menu as a list; picking one closes the dialog and tells the callback the
 * id of the item picked.
 */
public class MenuDialog extends ChoiceDialog {
    public MenuDialog(ScreenManager context, Intent menu, ClickListener callback) {
        super(context);
        this.setTitle(menu.label);
        final String[] labels = new String[menu.items.size()];
        final int[] ids = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.items.get(i).label;
            ids[i] = menu.items.get(i).id;
        }
        this.setItems(labels, index -> {
            if (callback != null && index >= 0 && index < ids.length) {
                callback.onClick(ids[index]);
            }
        });
    }
}
