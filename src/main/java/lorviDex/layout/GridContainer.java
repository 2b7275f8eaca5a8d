package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Places its nodes in a grid, row by row. With a column count each row holds that many nodes and
 * the columns share the width equally. Without one each node is a row of its own, and rows that
 * are {@link LabeledRow}s get common column widths, so their cells line up like a table.
 */
public class GridContainer extends Container {

    /** Nodes per row; 0 puts every node on a row of its own. */
    public int columns;
    /** Gap between rows; the column gap is {@link #spacing}. */
    public float rowSpacing;
    /** Rows of the grid when it is filled column by column; 0 fills it row by row. */
    public int rowCount;

    public GridContainer(int columns) {
        this(columns, 0.0f);
    }

    public GridContainer(int columns, float spacing) {
        super(START, spacing);
        this.columns = Math.max(0, columns);
        this.rowSpacing = spacing;
    }

    /**
     * A new grid for a block inside this one.
     *
     * @param align placement across the rows of cells with a preferred size
     */
    public GridContainer createContainer(int align, int columns, float spacing) {
        final GridContainer grid = new GridContainer(columns, spacing);
        grid.align = align;
        return grid;
    }

    @Override
    protected boolean isHorizontal() {
        return false;
    }

    private int columnCount() {
        if (columns > 0) {
            return columns;
        }
        if (rowCount > 0) {
            return (nodes.size() + rowCount - 1) / rowCount;
        }
        return 1;
    }

    private List<List<LayoutNode>> rows() {
        int perRow = columnCount();
        List<List<LayoutNode>> rows = new ArrayList<>();
        if (columns <= 0 && rowCount > 0) {
            for (int i = 0; i < nodes.size(); i++) {
                if (i < rowCount) {
                    rows.add(new ArrayList<>());
                }
                rows.get(i % rowCount).add(nodes.get(i));
            }
            return rows;
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (i % perRow == 0) {
                rows.add(new ArrayList<>());
            }
            rows.get(rows.size() - 1).add(nodes.get(i));
        }
        return rows;
    }

    /**
     * Widest cell in each table column over all labelled rows.
     */
    private float[] tableColumns() {
        float[] widths = new float[0];
        for (LayoutNode node : nodes) {
            if (node instanceof LabeledRow) {
                float[] cells = ((LabeledRow) node).cellWidths();
                if (cells.length > widths.length) {
                    float[] grown = new float[cells.length];
                    System.arraycopy(widths, 0, grown, 0, widths.length);
                    widths = grown;
                }
                for (int i = 0; i < cells.length; i++) {
                    widths[i] = Math.max(widths[i], cells[i]);
                }
            }
        }
        return widths;
    }

    @Override
    protected float measureWidth() {
        float widest = 0.0f;
        for (List<LayoutNode> row : rows()) {
            float w = spacing * (row.size() - 1);
            for (LayoutNode node : row) {
                w += Math.max(0.0f, node.getPreferredWidth());
            }
            widest = Math.max(widest, w);
        }
        if (columns > 0) {
            // The columns share the width equally, so each must be as wide as the widest cell.
            float cell = 0.0f;
            for (LayoutNode node : nodes) {
                cell = Math.max(cell, node.getPreferredWidth());
            }
            widest = Math.max(widest, cell * columns + spacing * (columns - 1));
        }
        if (columns <= 0) {
            float[] table = tableColumns();
            float w = 0.0f;
            for (float c : table) {
                w += c;
            }
            widest = Math.max(widest, w);
        }
        return widest;
    }

    @Override
    protected float measureHeight() {
        List<List<LayoutNode>> rows = rows();
        float h = rowSpacing * Math.max(0, rows.size() - 1);
        for (List<LayoutNode> row : rows) {
            float tallest = 0.0f;
            for (LayoutNode node : row) {
                tallest = Math.max(tallest, node.getPreferredHeight());
            }
            h += tallest;
        }
        return h;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        List<List<LayoutNode>> rows = rows();
        if (rows.isEmpty()) {
            return;
        }
        float[] table = columns <= 0 ? tableColumns() : null;
        int perRow = columnCount();

        float[] heights = new float[rows.size()];
        float fixed = rowSpacing * (rows.size() - 1);
        int fillers = 0;
        for (int r = 0; r < rows.size(); r++) {
            float tallest = 0.0f;
            boolean fills = false;
            for (LayoutNode node : rows.get(r)) {
                float h = node.getPreferredHeight();
                fills |= h < 0.0f;
                tallest = Math.max(tallest, h);
            }
            if (fills || stretch != 0 || mode == 1) {
                heights[r] = -1.0f;
                fillers++;
            } else {
                heights[r] = tallest;
                fixed += tallest;
            }
        }
        float share = fillers == 0 ? 0.0f : Math.max(0.0f, height - fixed) / fillers;
        float cellWidth = (width - spacing * (perRow - 1)) / perRow;

        float top = y;
        for (int r = 0; r < rows.size(); r++) {
            float h = heights[r] < 0.0f ? share : heights[r];
            List<LayoutNode> row = rows.get(r);
            for (int c = 0; c < row.size(); c++) {
                LayoutNode node = row.get(c);
                if (table != null && node instanceof LabeledRow) {
                    ((LabeledRow) node).setColumnWidths(table);
                }
                node.setBounds(x + c * (cellWidth + spacing), top, cellWidth, h);
            }
            top += h + rowSpacing;
        }
    }
}
