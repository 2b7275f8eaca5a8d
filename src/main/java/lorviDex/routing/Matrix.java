package lorviDex.routing;

import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An output matrix: its links (one row each, the value that picks what the row takes) against the
 * groups of what they can take (the columns).
 */
public class Matrix {
    public final int id;
    /** The rows of the matrix. */
    public final List<DeviceConfig> links = new ArrayList<>();
    /** The columns of the matrix. */
    public final GroupList<OptionItem> groups = new GroupList<>();

    public Matrix(int id) {
        this.id = id;
    }

    /** A matrix as the routing pages list it. */
    public static final class Entry {
        public final String name;
        public final int id;

        public Entry(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }
}
