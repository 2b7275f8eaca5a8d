package lorviDex.table;

import lorviDex.ym.Column;

/**
 * A column of a {@link TableView}: a title, whether the table can be sorted by it and its share
 * of the width, or a fixed width.
 */
public class TableColumn extends Column {

    public TableColumn(String title, boolean sortable, float weight) {
        super(title, sortable, weight);
    }

    /** A column that is not sortable; give it a width with {@link #setWidth}. */
    public TableColumn(String title) {
        this(title, false, 0.0f);
    }

    /** Gives the column a fixed width. */
    public TableColumn setWidth(float width) {
        this.fixedWidth = width;
        return this;
    }
}
