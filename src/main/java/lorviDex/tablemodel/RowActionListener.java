package lorviDex.tablemodel;

/**
 * Hears the actions chosen with the action buttons of a table row.
 */
public interface RowActionListener {

    /** The action with the id was chosen for the row. */
    void onAction(int action, Object ref);
}
