/*
 * A list of selectors searched by selector index, where the first match wins. offsetOf gives a
 * selector's start position as the sum of the sizes of the selectors before it.
 */
package lorviDex.gating;

import java.util.ArrayList;

public class SelectionList extends ArrayList<Selector> {
    public final Selector findByIndex(int index) {
        Selector it;
        for (final Selector it2 : this) {
            if ((it = it2).index == index) {
                return it;
            }
        }
        return null;
    }

    public final boolean containsIndex(int index) {
        return this.findByIndex(index) != null;
    }

    /**
     * Example: with index 5 of size 2 followed by index 7 of size 3, offsetOf(7) is 2,
     * offsetOf(-1) is 5, and an absent index gives -1.
     */
    public final int offsetOf(int index) {
        int n = 0;
        for (final Selector it : this) {
            Selector selector;
            if ((selector = it).index == index) {
                return n;
            }
            n += selector.size;
        }
        // an index of -1 yields the total size of all entries
        if (index == -1) {
            return n;
        }
        return -1;
    }
}
