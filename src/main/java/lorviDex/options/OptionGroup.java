package lorviDex.options;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of routing choices. The type is the number the console puts before the item id
 * (for example local inputs or bus outputs); the prefix comes before each item's label.
 */
public class OptionGroup<T extends OptionItem> {
    public final String name;
    /** The same as name. */
    public final String title;
    public final int type;
    /** The same as {@link #type}: the number the console knows the group by. */
    public final int id;
    /** The same as {@link #type}. */
    public final int kind;
    public final String prefix;
    public final List<T> items = new ArrayList<>();
    /** The group a menu opens with. */
    public boolean primary;
    /** The items can be picked one by one as sources (sockets and ports, not racks or buses). */
    public boolean selectable;
    /** None of the group's items can be chosen. */
    public boolean disabled;
    /** Whether menus show the group; a hidden group still resolves its items. */
    public boolean visible = true;

    public OptionGroup(String name, int type) {
        this(name, type, "");
    }

    public OptionGroup(String name, int type, String prefix) {
        this.name = name;
        this.title = name;
        this.type = type;
        this.id = this.kind = type;
        this.prefix = prefix;
    }

    /** The number of items. */
    public final int size() {
        return this.items.size();
    }

    /** The first count items as route pins ({@link Ref#create}), in a group of the same name, type and prefix. */
    public final OptionGroup<Ref> toRef(int count) {
        final OptionGroup<Ref> refs = new OptionGroup<>(this.name, this.type, this.prefix);
        for (int i = 0; i < count && i < this.items.size(); i++) {
            final T item = this.items.get(i);
            refs.items.add(Ref.create(item.id, item.label));
        }
        return refs;
    }

    /** Every item as a route pin; the same as {@link #toRef(int)} with all items. */
    public final OptionGroup<Ref> toRef() {
        return this.toRef(this.items.size());
    }

    /**
     * Stand-in: the route pins a patch makes of a large group of a surface (a group of the given
     * type base and flags); how it splits the group is not known to this build, so the pins are
     * none.
     */
    public final OptionGroup<Ref> split(int count, int base, int flags) {
        return new OptionGroup<>(this.name, base, this.prefix);
    }

    /** One group with the route pins of every group, in order; it is the group of no type (-1). */
    public static OptionGroup<Ref> merge(java.util.List<OptionGroup<Ref>> groups) {
        final OptionGroup<Ref> merged = new OptionGroup<>("", -1);
        for (OptionGroup<Ref> group : groups) {
            merged.items.addAll(group.items);
        }
        return merged;
    }

    /** The item with an id, or null. */
    public final T find(int id) {
        for (T item : this.items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
