package lorviDex.rowviews;

import lorviDex.intent.Intent;
import lorviDex.rows.Row;
import lorviDex.rows.RowActionListener;
import lorviDex.screen.ScreenManager;
import lorviDex.table.TableColumn;
import lorviDex.ym.Table;
import lorviDex.ym.TableRow;

/**
 * A table row with a button per action in its action column; the chosen action goes to
 * {@link #owner} with the row.
 *
 * @param <T> the type of the row's item
 */
public class ActionRow<T> extends TableRow<Row<T>> {
    /** Hears the chosen actions; may be null. */
    public RowActionListener owner;

    public ActionRow(ScreenManager screen, Table<?> table, Row<T> row, Intent[] actions) {
        super(screen, table, row, actions);
    }

    /** The column that holds the action buttons of the rows. */
    public static TableColumn column(Intent[] actions, float weight) {
        TableColumn column = new TableColumn("", false, weight);
        column.actions = actions;
        return column;
    }

    @Override
    protected void onAction(int action) {
        if (owner != null) {
            owner.onItemSelect(action, row);
        }
    }
}
