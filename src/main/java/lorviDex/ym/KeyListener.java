package lorviDex.ym;

/**
 * Hears the taps on the rows of a {@link Table}. A tap gives {@link #onItemClick} and then
 * {@link #onItemChange} with the column tapped; a long press gives {@link #onItemSelected}.
 */
public interface KeyListener {

    /** A row was tapped; id is the table's id. */
    void onItemClick(int id, Object row);

    /** The cell of a row in a column was tapped. */
    void onItemChange(int id, int column, Object row);

    /** A row was pressed long; id is the table's id. */
    void onItemSelected(int id, Object row);
}
