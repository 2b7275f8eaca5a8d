package lorviDex.lists;

/**
 * A column of a list with columns: its title, whether the list can be sorted by it and its share
 * of the width.
 */
public final class ListColumn {

    public final String title;
    public final boolean sortable;
    public final float weight;

    public ListColumn(String title, boolean sortable, float weight) {
        this.title = title;
        this.sortable = sortable;
        this.weight = weight;
    }
}
