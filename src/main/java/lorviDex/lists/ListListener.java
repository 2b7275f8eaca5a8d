package lorviDex.lists;

/**
 * Hears what the user does with the rows of a list: a tap, a long press, a selection. The type
 * tells lists with one owner apart; the id is the row's item.
 */
public interface ListListener {
    void onItemClick(int type, Object id);

    void onItemLongClick(int type, Object id);

    void onItemSelected(int type, int position, Object id);
}
