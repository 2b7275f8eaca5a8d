package lorviDex.index;

import java.util.TreeSet;

/**
 * A set of positions in a list (such as the members of a group that are selected). Removing a
 * position also moves the positions after it down by one, as the list itself closes the gap.
 */
public class IndexSet {
    private final TreeSet<Integer> positions = new TreeSet<>();

    public void add(int position) {
        this.positions.add(position);
    }

    public boolean contains(int position) {
        return this.positions.contains(position);
    }

    /** Drops the position and closes the gap it leaves. */
    public void remove(int position) {
        this.positions.remove(position);
        final Integer[] after = this.positions.tailSet(position, false).toArray(new Integer[0]);
        for (Integer p : after) {
            this.positions.remove(p);
        }
        for (Integer p : after) {
            this.positions.add(p - 1);
        }
    }

    public boolean isEmpty() {
        return this.positions.isEmpty();
    }
}
