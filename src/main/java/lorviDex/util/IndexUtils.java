package lorviDex.util;

import java.util.Set;

/**
 * Index helpers.
 */
public final class IndexUtils {
    private IndexUtils() {
    }

    /** The smallest index from 0 up that the set does not hold. */
    public static int nextFree(Set<Integer> used) {
        int index = 0;
        while (used.contains(index)) index++;
        return index;
    }
}
