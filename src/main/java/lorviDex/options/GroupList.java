package lorviDex.options;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;
import lorviDex.util.Pair;

/**
 * The groups of a routing menu, in menu order.
 */
public class GroupList<T extends OptionItem> extends ArrayList<OptionGroup<T>> {

    public GroupList() {
    }

    /** A list of the same groups, in the same order. */
    public GroupList(Collection<? extends OptionGroup<T>> groups) {
        super(groups);
    }

    /** This list. */
    public GroupList<T> self() {
        return this;
    }

    /** The group at the index in menu order; the same as {@link #getGroup(int)}. */
    public final OptionGroup<T> at(int index) {
        return this.get(index);
    }

    /** The group of a type (the number the console knows it by), or null. */
    public final OptionGroup<T> byKey(int type) {
        for (OptionGroup<T> group : this) {
            if (group.type == type) {
                return group;
            }
        }
        return null;
    }

    /** The same as {@link #byKey(int)}. */
    public final OptionGroup<T> byId(int type) {
        return this.byKey(type);
    }

    /** The positions of the groups whose items can be chosen (those not disabled). */
    public final BitSet selection() {
        final BitSet set = new BitSet(this.size());
        for (int i = 0; i < this.size(); i++) {
            if (!this.get(i).disabled) {
                set.set(i);
            }
        }
        return set;
    }

    /** The groups at the given positions, in menu order. */
    public final List<OptionGroup<T>> subset(BitSet positions) {
        final List<OptionGroup<T>> list = new ArrayList<>();
        for (int i = positions.nextSetBit(0); i >= 0 && i < this.size(); i = positions.nextSetBit(i + 1)) {
            list.add(this.get(i));
        }
        return list;
    }

    public final void addGroup(OptionGroup<T> group) {
        this.add(group);
    }

    /** The number of groups. */
    public final int count() {
        return this.size();
    }

    /** The group at the index in menu order. */
    public final OptionGroup<T> getGroup(int index) {
        return this.get(index);
    }

    /** Every item of every group, in menu order. */
    public final List<T> entries() {
        final List<T> list = new ArrayList<>();
        for (OptionGroup<T> group : this) {
            list.addAll(group.items);
        }
        return list;
    }

    /** A list of the same groups without the empty ones. */
    public final GroupList<T> compact() {
        final GroupList<T> list = new GroupList<>();
        for (OptionGroup<T> group : this) {
            if (!group.items.isEmpty()) {
                list.add(group);
            }
        }
        return list;
    }

    /** The group of a type and the item with an id in it, or null. */
    public final Pair<OptionGroup<T>, T> find(int type, int id) {
        for (OptionGroup<T> group : this) {
            if (group.type == type) {
                final T item = group.find(id);
                if (item != null) {
                    return new Pair<>(group, item);
                }
            }
        }
        return null;
    }

    /** The first item with an id in any group, with its group, or null. */
    public final Pair<OptionGroup<T>, T> findUnit(int id) {
        for (OptionGroup<T> group : this) {
            final T item = group.find(id);
            if (item != null) {
                return new Pair<>(group, item);
            }
        }
        return null;
    }

    /** The number of items over all groups. */
    public final int itemCount() {
        int count = 0;
        for (OptionGroup<T> group : this) {
            count += group.items.size();
        }
        return count;
    }

    /**
     * The list as a stereo strip offers it: each group without its single-channel items, which
     * cannot be taken as a channel pair; groups left empty are dropped.
     */
    public final GroupList<T> stereoPairs() {
        final GroupList<T> list = new GroupList<>();
        for (OptionGroup<T> group : this) {
            final OptionGroup<T> pairs = new OptionGroup<>(group.name, group.type, group.prefix);
            pairs.primary = group.primary;
            pairs.disabled = group.disabled;
            for (T item : group.items) {
                if (!item.mono) {
                    pairs.items.add(item);
                }
            }
            if (!pairs.items.isEmpty()) {
                list.add(pairs);
            }
        }
        return list;
    }

    /** A new list of the same groups. */
    public final GroupList<T> copy() {
        final GroupList<T> list = new GroupList<>();
        list.addAll(this);
        return list;
    }
}
