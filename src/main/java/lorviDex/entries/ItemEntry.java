package lorviDex.entries;

import lorviDex.param.Parameter;

/**
 * One setting of a setup page: a label, the value it edits and a line describing it.
 */
public final class ItemEntry {

    public final String label;
    public final Parameter<?> parameter;
    public String description;

    private ItemEntry(String label, Parameter<?> parameter) {
        this.label = label;
        this.parameter = parameter;
    }

    public static ItemEntry item(String label, Parameter<?> parameter) {
        return new ItemEntry(label, parameter);
    }

    /** Sets the description; returns this entry. */
    public ItemEntry withDescription(String description) {
        this.description = description;
        return this;
    }
}
