package lorviDex.ym;

import lorviDex.intent.Intent;
import lorviDex.style.Alignment;

/**
 * A column of a {@link Table}: its title, whether the table can be sorted by it, its share of the
 * width (or a fixed width), the alignment of its texts and, for an action column, the actions
 * each row offers in it.
 */
public class Column {
    public final String title;
    public final boolean sortable;
    public final float weight;
    /** A fixed width; 0 shares the width by weight. */
    public float fixedWidth;
    public int alignment = Alignment.LEFT;
    /** The actions of an action column; null for a text column. */
    public Intent[] actions;

    public Column(String title, boolean sortable, float weight) {
        this.title = title;
        this.sortable = sortable;
        this.weight = weight;
    }

    /** An untitled column that shows a button per action in each row. */
    public static Column actions(Intent[] actions, float weight) {
        Column column = new Column("", false, weight);
        column.actions = actions;
        return column;
    }
}
