package lorviDex.scope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A category of console data (the category numbers of the menu items, such as a strip's EQ or
 * dynamics) with its sub-categories. The categories form one tree whose root is
 * {@link #getInstance()}; linking and the web API select data by these categories.
 */
public final class ScopeRegistry {
    private static final ScopeRegistry ROOT = new ScopeRegistry(-1, "All", "All console data");

    public final int id;
    public final String name;
    public final String description;
    public final List<ScopeRegistry> children = new CopyOnWriteArrayList<>();

    public ScopeRegistry(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /** The root of the category tree. */
    public static ScopeRegistry getInstance() {
        return ROOT;
    }

    /** Adds a sub-category and returns it. */
    public ScopeRegistry add(ScopeRegistry child) {
        children.add(child);
        return child;
    }

    /** This category or the one below it with the id; null when there is none. */
    public ScopeRegistry getScope(int id) {
        if (this.id == id) {
            return this;
        }
        for (ScopeRegistry child : children) {
            ScopeRegistry found = child.getScope(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the category with the id is this one or lies below it. */
    public boolean contains(int category) {
        return getScope(category) != null;
    }
}
