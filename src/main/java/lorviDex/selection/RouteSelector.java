/*
 * Draws the chosen cell of each row and turns a press and release on the same cell into a
 * selection. Cell positions come from RowsPanel.rectAt and cellAt, and columns are flat indices
 * over the item groups. Each RowBase maps a column to an item index and receives the choice
 * through select. setItems must run before setRows, which hands each row the groups and a copy of
 * them. draw does nothing until setRows has run, and again once dispose's task has cleared the
 * rows. With confirmRouting set, a dialog showing the current and new route asks before the choice
 * is applied.
 */
package lorviDex.selection;

import lorviDex.app.Confirmable;
import lorviDex.xx.LabelProvider;
import lorviDex.dialog.Dialog;
import lorviDex.geom.CellIndex;
import lorviDex.geometry.Coordinate;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.task.BackgroundTask;
import lorviDex.element.Element;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class RouteSelector extends Element implements Confirmable {
    final RowsPanel routeTable;
    private GroupList<OptionItem> items;
    private List<RowBase> rows;
    private final HeaderPanel headerPanel;
    boolean confirmRouting;
    final GridStyle style;
    /**
     * These hold the cell of the last press that had non-negative indices. Both start at 0 and
     * keep their value after a press outside the grid.
     */
    private float hoverCol;
    private float hoverRow;
    private int columnCount;
    float cellInner;
    float pad;

    public RouteSelector(ScreenManager screen, GridStyle style, RowsPanel routeTable, HeaderPanel labelPanel) {
        super(screen);
        this.routeTable = routeTable;
        this.style = style;
        this.headerPanel = labelPanel;
    }

    @Override
    public final void setConfirmRouting(boolean confirmRouting) {
        this.confirmRouting = confirmRouting;
    }

    public final void setItems(GroupList<OptionItem> grid) {
        this.items = grid;
        this.columnCount = grid.itemCount();
    }

    public final void setRows(ArrayList<RowBase> newRows) {
        this.rows = newRows;
        GroupList<OptionItem> previous = items.copy();

        for (RowBase row : newRows) {
            row.setGroups(items, previous);
        }
    }

    @Override
    public final void dispose() {
        // The rows are updated from their links' item and group on a background task, and only
        // after that are the rows cleared.
        new BackgroundTask(() -> {
            if (this.rows != null) {
                for (RowBase rowBase : this.rows) {
                    rowBase.update(rowBase.link.item());
                    rowBase.update(rowBase.link.group());
                }
            }

            this.rows = null;
        }).start();
    }

    @Override
    public final void layout() {
    }

    @Override
    public final void draw(Settings ctx, float parentAlpha) {
        if (this.rows == null) {
            return;
        }

        float inner = this.routeTable.cellHeight;
        // The marker fills 75% of the cell and is centred: with a cell height of 45 it is 33.75
        // wide and pad is 5.625.
        cellInner = inner * 0.75F;
        pad = (inner - cellInner) * 0.5F;

        int rowCount = this.rows.size();

        for (int i = 0; i < rowCount; i++) {
            rows.get(i).draw(ctx, this, i);
        }
    }

    final void drawCell(Settings ctx, int col, int row) {
        Coordinate coords = this.routeTable.rectAt(col, row);
        ctx.setColor(style.color);
        ctx.fill(pixel, x + coords.x + pad, y + coords.y + pad, cellInner, cellInner);
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        CellIndex coords = routeTable.cellAt(x, y);

        if (coords.x >= 0 && coords.y >= 0) {
            hoverCol = coords.x;
            hoverRow = coords.y;
        }

        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        CellIndex coords = routeTable.cellAt(x, y);

        // Only a release on the same cell as the press counts as a selection
        if (coords.x != hoverCol || coords.y != hoverRow) return;
        if (coords.x < 0 || coords.x >= columnCount) return;
        if (rows == null || coords.y < 0 || coords.y >= rows.size()) return;

        RowBase row = rows.get(coords.y);
        // The row maps the screen column to an item index, and the loop below resolves it group by
        // group. With groups of 3 and 4, item index 5 lands on item 2 of the second group.
        int itemIndex = row.mapIndex(coords.x);

        for (OptionGroup<OptionItem> group : items) {
            if (itemIndex >= group.items.size()) {
                itemIndex -= group.items.size();
                continue;
            }

            OptionItem option = group.items.get(itemIndex);

            if (confirmRouting) {
                Element view;
                // The row's label is used only if its header view provides one; otherwise the text
                // is empty.
                String labelText = coords.y < headerPanel.rowViews.size()
                        && (view = headerPanel.rowViews.get(coords.y)) instanceof LabelProvider
                        ? ((LabelProvider) view).getLabel() : "";
                Pair<OptionGroup<OptionItem>, OptionItem> current = row.getCurrent();
                Dialog dialog = new Dialog(manager);
                dialog.setTitle("Confirm routing");
                dialog.setMessage(
                        "Current: "
                                + OptionItem.describe(current.second, (OptionGroup) current.first)
                                + " -> "
                                + labelText
                                + "\n\nChange to: "
                                + OptionItem.describe(option, group)
                                + " -> "
                                + labelText
                                + "?"
                );
                // The row receives the raw column coords.x, not the resolved item index; the path
                // without confirmation does the same.
                dialog.addConfirmButton("Yes", button -> row.select(group, option, coords.x));
                dialog.addCancelButton("No", null);
                dialog.show();
            } else {
                row.select(group, option, coords.x);
            }

            // Only the first group containing the index is handled. An index past all groups
            // selects nothing.
            return;
        }
    }
}
