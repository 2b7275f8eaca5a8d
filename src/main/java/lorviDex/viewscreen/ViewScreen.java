package lorviDex.viewscreen;

/**
 * A page that an action opens by its id on one item of its view: the action gives the parameters
 * (the index of the item, such as an insert of the channel or an effect rack, and a sub index
 * within it) before the page is shown. Every activity is one ({@code activity.Activity}).
 */
public interface ViewScreen {

    /** Picks the item the page opens on; -1 keeps the page's own choice. */
    void setParams(int... params);
}
