package lorviDex.geometry;

/**
 * A cell of a layout grid, or a span of cells.
 */
public final class GridCell {

    public int col;
    public int row;

    public GridCell() {
    }

    public GridCell(int col, int row) {
        this.col = col;
        this.row = row;
    }

    public GridCell(GridCell other) {
        this(other.col, other.row);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GridCell && ((GridCell) o).col == col && ((GridCell) o).row == row;
    }

    @Override
    public int hashCode() {
        return 31 * col + row;
    }
}
