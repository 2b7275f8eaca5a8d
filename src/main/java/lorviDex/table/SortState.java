package lorviDex.table;

/**
 * How a table is sorted, as a page keeps it in its saved state: the column and the direction.
 */
public final class SortState {
    public final int column;
    public final boolean ascending;

    public SortState(int column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }
}
