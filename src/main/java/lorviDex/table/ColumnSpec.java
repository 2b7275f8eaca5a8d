package lorviDex.table;

import lorviDex.ym.Column;

/**
 * A column of a {@link DataTable}: title, sortable, share of the width and the alignment of its
 * texts.
 */
public class ColumnSpec extends Column {

    public ColumnSpec(String title, boolean sortable, float weight) {
        super(title, sortable, weight);
    }

    /** Sets the alignment of the column's texts. */
    public ColumnSpec align(int alignment) {
        this.alignment = alignment;
        return this;
    }
}
