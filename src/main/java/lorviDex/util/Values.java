package lorviDex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds modifiable lists from the given items, in their order.
 */
public final class Values {
    private Values() {
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return of(items);
    }
}
