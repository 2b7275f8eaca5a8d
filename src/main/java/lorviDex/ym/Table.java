package lorviDex.ym;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.yn.Row;
import lorviDex.yn.RowList;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: a header line with the titles of the columns above a scrolling list of rows, one
 * {@link TableRow} per row with its cells placed in the columns. Columns share the width by
 * weight unless they have a fixed width. A tap on a row goes to the {@link #listener} as a click
 * and as a click on the cell under it, a long press as a selection. A tap on the title of a
 * sortable column sorts the rows by the texts of that column; a second tap reverses the order.
 *
 * @param <R> the type of the rows
 */
public class Table<R extends Row<?>> extends BaseWidget {

    /** Makes the view of a row. */
    @FunctionalInterface
    public interface CellFactory<R extends Row<?>> {
        TableRow<?> create(ScreenManager screen, Table<R> table, R row);
    }

    /** Hears the taps on the rows; may be null. */
    public KeyListener listener;
    /** Makes the views of the rows; null gives plain text rows. */
    public CellFactory<R> cellFactory;
    /** The same, under the name the tables of the table package set; cellFactory wins over it. */
    public CellFactory<R> rowFactory;
    /** Passed to the listener with every call. */
    public int id;
    /** The column the rows are sorted by, or -1 for the order they were given in. */
    public int sortColumn = -1;
    public boolean sortAscending = true;
    protected Column[] columns = new Column[0];
    private final List<LabelWidget> titles = new ArrayList<>();
    private final ScrollList rowList;
    private final List<TableRow<?>> rowViews = new ArrayList<>();
    private boolean headerPressed;
    private float[] columnX = new float[0];
    private float[] columnWidth = new float[0];
    private float rowHeight;
    private java.util.function.Predicate<R> selection;

    public Table(ScreenManager screen) {
        super(screen);
        rowList = addChild(new ScrollList(screen));
    }

    public void setColumns(Column... columns) {
        this.columns = columns == null ? new Column[0] : columns;
        for (LabelWidget title : titles) {
            removeChild(title);
        }
        titles.clear();
        for (Column column : this.columns) {
            LabelWidget title = new LabelWidget(screen, column.title, column.alignment);
            titles.add(addChild(title));
        }
        invalidate();
    }

    public Column[] getColumns() {
        return columns;
    }

    /** Shows the rows of the list in place of the rows shown before. */
    @SuppressWarnings("unchecked")
    public void setRows(RowList<?> rows) {
        clear();
        for (Row<?> row : rows) {
            rowViews.add(createRowView((R) row));
        }
        showRows();
    }

    /** Sorts the rows by a column; -1 shows them in the order they were given in. */
    public void sortBy(int column, boolean ascending) {
        sortColumn = column;
        sortAscending = ascending;
        rowList.clearItems();
        showRows();
    }

    private void showRows() {
        List<TableRow<?>> shown = new ArrayList<>(rowViews);
        if (sortColumn >= 0) {
            shown.sort((a, b) -> {
                int order = compareCells(cellText(a.row, sortColumn), cellText(b.row, sortColumn));
                return sortAscending ? order : -order;
            });
        }
        for (TableRow<?> view : shown) {
            rowList.addItem(view);
        }
        invalidate();
    }

    private static String cellText(Row<?> row, int column) {
        return column < row.cells.length && row.cells[column].text != null ? row.cells[column].text : "";
    }

    /** Numbers by value and before other texts, other texts alphabetically. */
    private static int compareCells(String a, String b) {
        Double na = parseNumber(a);
        Double nb = parseNumber(b);
        if (na != null && nb != null) {
            return Double.compare(na, nb);
        }
        if (na != null || nb != null) {
            return na != null ? -1 : 1;
        }
        return a.compareToIgnoreCase(b);
    }

    private static Double parseNumber(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Removes all rows; the columns stay. */
    @Override
    public void clear() {
        for (TableRow<?> view : rowViews) {
            view.release();
        }
        rowViews.clear();
        rowList.clearItems();
    }

    /** The height of each row; 0 gives the default item height. */
    public void setRowHeight(float height) {
        rowHeight = height;
    }

    /** Highlights the rows that match; null highlights none. */
    public void select(java.util.function.Predicate<R> matcher) {
        selection = matcher;
    }

    /** Highlights the rows that match the value of a selection, as it changes. */
    public void bindSelection(lorviDex.param.Parameter<Integer> selected, java.util.function.BiPredicate<R, Integer> matcher) {
        select(row -> matcher.test(row, selected.getValue()));
    }

    /** Whether a row is highlighted. */
    @SuppressWarnings("unchecked")
    final boolean isSelected(Row<?> row) {
        return selection != null && selection.test((R) row);
    }

    /** The view of a row, made by the cell factory when there is one. */
    protected TableRow<?> createRowView(R row) {
        final CellFactory<R> factory = cellFactory != null ? cellFactory : rowFactory;
        TableRow<?> view = factory != null ? factory.create(screen, this, row) : null;
        if (view == null) {
            view = new TableRow<>(screen, this, row);
        }
        if (rowHeight > 0.0f) {
            view.setRowHeight(rowHeight);
        }
        return view;
    }

    /** A row was tapped in a column (-1 outside the columns). */
    protected void onRowClick(R row, int column) {
        if (listener != null) {
            listener.onItemClick(id, row);
            listener.onItemChange(id, column, row);
        }
    }

    /** A row was pressed long. */
    protected void onRowLongClick(R row) {
        if (listener != null) {
            listener.onItemSelected(id, row);
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        headerPressed = !titles.isEmpty() && y < Dimens.itemHeight;
        return headerPressed;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (!headerPressed) {
            return;
        }
        headerPressed = false;
        int column = columnAt(x);
        if (column >= 0 && columns[column].sortable && y >= 0 && y < Dimens.itemHeight) {
            sortBy(column, column != sortColumn || !sortAscending);
        }
    }

    @Override
    public boolean onCancel() {
        headerPressed = false;
        return true;
    }

    /** The left edge of a column, relative to the table. */
    final float columnX(int column) {
        return column < columnX.length ? columnX[column] : 0.0f;
    }

    final float columnWidth(int column) {
        return column < columnWidth.length ? columnWidth[column] : 0.0f;
    }

    /** The column under a position relative to the table, or -1. */
    final int columnAt(float localX) {
        for (int i = 0; i < columnX.length; i++) {
            if (localX >= columnX[i] && localX < columnX[i] + columnWidth[i]) {
                return i;
            }
        }
        return -1;
    }

    private void measureColumns() {
        int n = columns.length;
        columnX = new float[n];
        columnWidth = new float[n];
        float fixed = 0.0f;
        float weights = 0.0f;
        for (Column column : columns) {
            if (column.fixedWidth > 0.0f) {
                fixed += column.fixedWidth;
            } else {
                weights += column.weight;
            }
        }
        float free = Math.max(0.0f, width - fixed);
        float left = 0.0f;
        for (int i = 0; i < n; i++) {
            Column column = columns[i];
            float w;
            if (column.fixedWidth > 0.0f) {
                w = column.fixedWidth;
            } else {
                w = weights > 0.0f ? free * column.weight / weights : free / n;
            }
            columnX[i] = left;
            columnWidth[i] = w;
            left += w;
        }
    }

    @Override
    public void layoutChildren() {
        measureColumns();
        float headerHeight = titles.isEmpty() ? 0.0f : Dimens.itemHeight;
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setBounds(x + columnX[i], y, columnWidth[i], headerHeight);
        }
        rowList.setBounds(x, y + headerHeight, width, Math.max(0.0f, height - headerHeight));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        if (!titles.isEmpty()) {
            ctx.setColor(Colors.border);
            ctx.fillRect(x, y + Dimens.itemHeight - 1.0f, width, 1.0f);
        }
    }

    @Override
    public void release() {
        clear();
        super.release();
    }
}
