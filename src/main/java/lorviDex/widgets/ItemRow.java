package lorviDex.widgets;

import lorviDex.checkable.RowWidget;
import lorviDex.screen.ScreenManager;

/**
 * A list row with a title that can show a boolean value.
 */
public class ItemRow extends RowWidget {

    public ItemRow(ScreenManager context, String title) {
        super(context, title);
    }
}
