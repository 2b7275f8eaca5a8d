package lorviDex.yn;

/**
 * Hears the actions chosen in the action cell of a table row.
 */
public interface ItemListener {

    /** The action with the id was chosen for the row. */
    void onItemAction(int action, Object row);
}
