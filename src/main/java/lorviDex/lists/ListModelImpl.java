package lorviDex.lists;

import lorviDex.listItems.ListItem;
import lorviDex.screen.ScreenManager;

/**
 * A list of text rows: each row shows the texts of the item's columns, as many as the list has
 * columns, one after another.
 *
 * @param <T> the type of the rows' items
 */
public class ListModelImpl<T> extends ListModel<T> {

    public ListModelImpl(ScreenManager context) {
        super(context);
    }

    @Override
    protected void addItemRow(ListItem<?> item) {
        final int count = columns.length == 0 ? item.columns.length : Math.min(columns.length, item.columns.length);
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                text.append("   ");
            }
            text.append(item.columns[i] != null ? item.columns[i] : "");
        }
        addItem(text.toString());
    }
}
