package lorviDex.table;

import lorviDex.screen.ScreenManager;
import lorviDex.ym.Table;
import lorviDex.ym.TableRow;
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
    /** Makes the views of the rows; null gives plain text rows. */
    public CellFactory<R> rowFactory;

    public DataTable(ScreenManager screen) {
        super(screen);
    }

    @Override
    protected TableRow<?> createRowView(R row) {
        if (rowFactory != null) {
            TableRow<?> view = rowFactory.create(screen, this, row);
            if (view != null) {
                return view;
            }
        }
        return super.createRowView(row);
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
