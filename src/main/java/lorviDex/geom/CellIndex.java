package lorviDex.geom;

/**
 * A pair of whole numbers: a cell of a grid (column x, row y), or a position or size in whole
 * units.
 */
public final class CellIndex {

    public int x;
    public int y;

    public CellIndex() {
    }

    public CellIndex(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public CellIndex(CellIndex other) {
        this(other.x, other.y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellIndex && ((CellIndex) o).x == x && ((CellIndex) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
