package lorviDex.table;

import lorviDex.screen.ScreenManager;
import lorviDex.ym.Table;
import lorviDex.yn.Row;

/**
 * A {@link Table} whose row taps go to a {@link RowClickListener} and whose row views come from
 * {@link #rowFactory}.
 *
 * @param <R> the type of the rows
 */
public class DataTable<R extends Row<?>> extends Table<R> {
    /** Hears the taps on the rows; may be null. */
    public RowClickListener rowListener;

    public DataTable(ScreenManager screen) {
        super(screen);
    }

    @Override
    protected void onRowClick(R row, int column) {
        if (rowListener != null) {
            rowListener.onRowClick(id, row);
            rowListener.onCellClick(row.index, column, row);
        }
        super.onRowClick(row, column);
    }

    @Override
    protected void onRowLongClick(R row) {
        if (rowListener != null) {
            rowListener.onRowLongClick(id, row);
        }
        super.onRowLongClick(row);
    }
}
