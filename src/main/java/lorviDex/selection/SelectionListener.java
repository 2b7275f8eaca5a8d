package lorviDex.selection;

/**
 * Told of an action picked for an entry of a list (e.g. the item of a row's menu), with the
 * entry's data.
 */
public interface SelectionListener<T> {

    void onAction(int action, Object data);
}
