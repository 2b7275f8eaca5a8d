package lorviDex.table;

import lorviDex.screen.ScreenManager;
import lorviDex.ym.Table;
import lorviDex.yn.Row;

/**
 * A {@link Table} whose row taps go to a {@link TableListener}: a tap as a click and as a change
 * with the column tapped, a long press as an edit request. The views of the rows come from
 * {@link #rowFactory}.
 *
 * @param <R> the type of the rows
 */
public class TableView<R extends Row<?>> extends Table<R> {
    /** Hears the taps on the rows; may be null. */
    public TableListener owner;

    public TableView(ScreenManager screen) {
        super(screen);
    }

    @Override
    protected void onRowClick(R row, int column) {
        if (owner != null) {
            owner.onItemClick(id, row);
            owner.onItemChange(id, column, row);
        }
        super.onRowClick(row, column);
    }

    @Override
    protected void onRowLongClick(R row) {
        if (owner != null) {
            owner.onItemEdit(id, row);
        }
        super.onRowLongClick(row);
    }
}
