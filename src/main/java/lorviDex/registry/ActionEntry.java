/*
 * Describes one selectable action: label() shows key, group is its category, value is what the
 * registry resolves, and priority is a mutable number that starts at 0.
 */
package lorviDex.registry;

import lorviDex.model.Labeled;

public final class ActionEntry implements Labeled, Comparable {
    public final String key;
    public final String group;
    public final String value;

    @Priority
    public int priority;

    public ActionEntry(final String key, final String group, final String value) {
        super();
        this.priority = 0;
        this.key = key;
        this.group = group;
        this.value = value;
    }

    @Override
    public final String label() {
        return this.key;
    }

    /**
     * Orders entries by key text; comparing against any other type returns 0.
     */
    @Override
    public final int compareTo(final Object o) {
        if (o instanceof ActionEntry) {
            return this.key.compareTo(((ActionEntry) o).key);
        }
        return 0;
    }

    public @interface Priority {
    }
}
