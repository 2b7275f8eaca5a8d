package lorviDex.table;

/**
 * Hears the taps on the rows of a {@link DataTable}: a tap gives {@link #onRowClick} and then
 * {@link #onCellClick} with the row's position and the column tapped; a long press gives
 * {@link #onRowLongClick}.
 */
public interface RowClickListener {

    /** A row was tapped; action is the table's id. */
    void onRowClick(int action, Object ref);

    /** The cell of the row at a position was tapped in a column (-1 outside the columns). */
    void onCellClick(int row, int column, Object ref);

    /** A row was pressed long; action is the table's id. */
    void onRowLongClick(int action, Object ref);
}
