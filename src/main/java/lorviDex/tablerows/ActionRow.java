package lorviDex.tablerows;

import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.table.ColumnSpec;
import lorviDex.tablemodel.RowActionListener;
import lorviDex.ym.Table;
import lorviDex.ym.TableRow;
import lorviDex.yn.Row;

/**
 * A table row with a button per action in its action column; the chosen action goes to
 * {@link #actionListener} with the row.
 *
 * @param <R> the type of the row
 */
public class ActionRow<R extends Row<?>> extends TableRow<R> {
    /** Hears the chosen actions; may be null. */
    public RowActionListener actionListener;

    public ActionRow(ScreenManager screen, Table<?> table, R row, Intent[] actions) {
        super(screen, table, row, actions);
    }

    /** The column that holds the action buttons of the rows. */
    public static ColumnSpec actionColumn(Intent[] actions, float weight) {
        ColumnSpec column = new ColumnSpec("", false, weight);
        column.actions = actions;
        return column;
    }

    @Override
    protected void onAction(int action) {
        if (actionListener != null) {
            actionListener.onAction(action, row);
        }
    }
}
