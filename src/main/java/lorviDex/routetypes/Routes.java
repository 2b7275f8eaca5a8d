package lorviDex.routetypes;

import lorviDex.channel6.DataSource;
import lorviDex.menu.Menu;

/**
 * The routing sections of a mixer, found by their type among the nodes of the mixer's model.
 */
public final class Routes {
    private final DataSource<?> source;

    public Routes(DataSource<?> source) {
        this.source = source;
    }

    /** The section of the given type, or null when the model has none. */
    public <T> T get(RouteType<T> type) {
        if (source.root == null) {
            return null;
        }
        for (Menu child : source.root.children()) {
            if (type.type.isInstance(child)) {
                return type.type.cast(child);
            }
        }
        return null;
    }
}
