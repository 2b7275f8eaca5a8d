package lorviDex.yo;

import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.ym.Column;
import lorviDex.ym.Table;
import lorviDex.ym.TableRow;
import lorviDex.yn.ItemListener;
import lorviDex.yn.Row;

/**
 * A table row with a button per action in its action column, as the MIDI device list shows it;
 * the chosen action goes to {@link #owner} with the row.
 *
 * @param <T> the type of the row's item
 */
public class MenuCell<T> extends TableRow<Row<T>> {
    /** Hears the chosen actions; may be null. */
    public ItemListener owner;

    public MenuCell(ScreenManager screen, Table<?> table, Row<T> row, Intent[] actions) {
        super(screen, table, row, actions);
    }

    /** The column that holds the action buttons of the rows. */
    public static Column column(Intent[] actions, float weight) {
        return Column.actions(actions, weight);
    }

    @Override
    protected void onAction(int action) {
        if (owner != null) {
            owner.onItemAction(action, row);
        }
    }
}
