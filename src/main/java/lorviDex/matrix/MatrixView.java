package lorviDex.matrix;

import lorviDex.base.Lockable;
import lorviDex.routing.Matrix;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * An output matrix as a routing grid: one row per link of the matrix, one column per item of its
 * groups. While locked, a change of a row is confirmed first.
 */
public class MatrixView extends BaseWidget implements Lockable {
    public final Matrix data;
    public final Grid grid;
    /** The row the view shows as selected, -1 for none; kept while the view lives. */
    public int selected = -1;

    public MatrixView(ScreenManager context, Matrix matrix) {
        super(context);
        this.data = matrix;
        this.grid = addChild(new Grid(context, matrix));
    }

    @Override
    public void setLocked(boolean locked) {
        grid.table.setConfirmRouting(locked);
    }

    @Override
    public void layoutChildren() {
        grid.setBounds(x, y, width, height);
    }

    /** The grid of the matrix. */
    public static final class Grid extends BaseWidget {
        final SelectionGridWidget table;
        private int selected = -1;

        Grid(ScreenManager context, Matrix matrix) {
            super(context);
            this.table = addChild(new SelectionGridWidget(context, matrix.groups.itemCount(), matrix.links.size()));
            table.setGroups(matrix.groups);
        }

        /** The rows of the grid, one per link. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void setLabels(List rows) {
            table.cells.cellCount = rows.size();
            table.setRows(new ArrayList(rows));
        }

        /** The row shown as selected, -1 for none. */
        public void setSelected(int row) {
            this.selected = row;
        }

        public int getSelected() {
            return selected;
        }

        @Override
        public void layoutChildren() {
            table.setBounds(x, y, width, height);
        }
    }
}
