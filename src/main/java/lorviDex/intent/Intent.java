package lorviDex.intent;

import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu entry and the menu it heads: an activity fills the root entry with its items when its menu
 * is built, and a submenu is an entry that holds items of its own. Ids are handed back to the
 * activity when an item is picked; the icon is an index into the icon set, -1 for none, and the
 * group orders the entries (items of a lower group come first).
 */
public class Intent {

    public final int id;
    public final String label;
    public final int icon;
    public final int group;
    public boolean enabled = true;
    /** For an item that is on or off: its state, shown as a check mark; null for other items. */
    public Parameter<Boolean> toggle;
    /** Run when the item is picked, instead of handing its id to the activity; may be null. */
    public Runnable action;
    /** Items in the order they were added. */
    public final List<Intent> items = new ArrayList<>();

    /** An empty root menu. */
    public Intent() {
        this(-1, null, -1, 0);
    }

    public Intent(int id, String label) {
        this(id, label, -1, 0);
    }

    public Intent(int id, String label, int icon, int group) {
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.group = group;
    }

    /** Adds an item and returns it. */
    public Intent addItem(int id, String label, int icon, int group) {
        final Intent item = new Intent(id, label, icon, group);
        items.add(item);
        return item;
    }

    /** The same as {@link #addItem}. */
    public Intent add(int id, String label, int icon, int group) {
        return addItem(id, label, icon, group);
    }

    /** Adds a submenu (an item without id of its own) and returns it, to be filled by the caller. */
    public Intent addSubmenu(String label, int icon, int group) {
        return addItem(-1, label, icon, group);
    }

    /** The same as {@link #addSubmenu}. */
    public Intent add(String label, int icon, int group) {
        return addSubmenu(label, icon, group);
    }

    public boolean isSubmenu() {
        return !items.isEmpty();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The item with the id, searched through the submenus too, or null. */
    public Intent find(int id) {
        for (Intent item : items) {
            if (item.id == id && id != -1) {
                return item;
            }
            final Intent inner = item.find(id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label == null ? "menu" : label;
    }
}
