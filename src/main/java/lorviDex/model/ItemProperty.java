package lorviDex.model;

/**
 * A member of an app-side group ({@link ItemModel}): the name of the channel it stands for.
 */
public final class ItemProperty {
    public final String name;

    public ItemProperty(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
