/*
 * Column header of the grid: a top row of group-name labels and a second row of one toggle per
 * item. Both rows run left to right in cell-sized squares separated by the gap. loadGroups builds
 * the views and must run before layout. layout places the views and records each group's start and
 * width in rowBounds. highlightRoutes then fits each group label to the horizontally scrolled
 * visible span. cellAt and rectAt convert between positions and column or row indices using the
 * same cell-plus-gap step.
 */
package lorviDex.selection;

import lorviDex.ui.Dimens;
import lorviDex.xx.LabelWidget;
import lorviDex.xx.LayerToggleView;
import lorviDex.geom.CellIndex;
import lorviDex.geometry.Coordinate;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;

import java.util.ArrayList;
import java.util.List;

public final class RowsPanel extends Element {
    float scrollOffset;
    private final List<LayerToggleView> groupViews;
    private final List<LabelWidget> cellViews;
    /**
     * One entry per group, reused to hold the start x in x and the width in y.
     */
    private final List<Coordinate> rowBounds;
    private final float innerMargin;
    private final HeaderPanel labelPanel;
    private final float gap;
    float cellHeight;
    private GroupList<OptionItem> groups;
    /**
     * Width of the visible column area, assigned by SelectionGridWidget.setBounds.
     */
    float spanWidth;

    public RowsPanel(ScreenManager screenManager, HeaderPanel labelPanel, GridStyle style) {
        super(screenManager);
        this.groupViews = new ArrayList<>();
        this.cellViews = new ArrayList<>();
        this.rowBounds = new ArrayList<>();
        this.labelPanel = labelPanel;
        this.innerMargin = style.borderColor;
        this.gap = style.borderWidth * Dimens.scale;
    }

    public final void loadGroups(GroupList<OptionItem> groups) {
        labelPanel.setGrid(groups);
        this.groups = groups;
        cellViews.clear();
        for (OptionGroup<OptionItem> group : groups) {
            LabelWidget label = new LabelWidget(manager, group.name);
            cellViews.add(label);
            rowBounds.add(new Coordinate(0.0F, 0.0F));
            for (OptionItem option : group.items) {
                LayerToggleView toggle = new LayerToggleView(manager, option.label);
                toggle.bind(option);
                groupViews.add(toggle);
            }
        }
    }

    @Override
    public final void dispose() {
        for (LabelWidget label : cellViews) label.dispose();
        for (LayerToggleView view : groupViews) view.dispose();
    }

    @Override
    public final void reload() {
        super.reload();
        for (LabelWidget label : cellViews) label.reload();
        for (LayerToggleView view : groupViews) view.reload();
    }

    // Keeps each group label inside the visible part of the scrolled strip
    final void highlightRoutes(float scroll) {
        // This is the visible window in content coordinates. With x 0, gap 2, spanWidth 100 and
        // scroll 50, it runs from 52 to 152.
        float start = x + scroll + gap;
        float end = start + spanWidth;
        for (int i = 0; i < cellViews.size(); i++) {
            Coordinate bounds = rowBounds.get(i);
            float left = bounds.x;
            float right = bounds.x + bounds.y;
            // A group lying entirely outside the window matches no case and keeps its previous
            // bounds.
            if (left >= start && left <= end && right >= start && right <= end) {
                updateCell(cellViews.get(i), bounds.x, bounds.y, bounds);
            } else if (left <= start && right >= end) {
                updateCell(cellViews.get(i), start, spanWidth, bounds);
            } else if (right >= start && right <= end) {
                // Only the right edge is visible. In the example above, a group at 30 with width
                // 60 starts at x + scroll, which is 50, and has width 60 - 50 + 30 = 40, so it
                // still ends at 90.
                updateCell(cellViews.get(i), x + scroll, bounds.y - scroll + (left - x), bounds);
            } else if (left >= start && left <= end) {
                // Only the left edge is visible, so the label runs from left to the window's right
                // end.
                updateCell(cellViews.get(i), left, spanWidth - left + x + scroll, bounds);
            }
        }
    }

    private void updateCell(LabelWidget cell, float x, float width, Coordinate bounds) {
        // Very narrow groups keep their full bounds; too narrow clipped parts are skipped
        if (bounds.y < Dimens.minSize) {
            x = bounds.x;
            width = bounds.y;
        } else if (width < Dimens.minSize) {
            return;
        }

        // Unchanged bounds skip setBounds, since this runs whenever the scroll offset changes.
        if (cell.x == x && cell.width == width) {
            return;
        }
        cell.setBounds(x, y, width, cellHeight);
    }

    @Override
    public final void layout() {
        cellHeight = labelPanel.getRowHeight();
        int maxLength = 0;

        for (OptionGroup<OptionItem> group : groups) {
            for (OptionItem option : group.items) {
                maxLength = Math.max(option.label.length(), maxLength);
            }
        }

        float doubleWidth = cellHeight * 2.0F;
        float cursor = x + gap;

        for (int i = 0; i < groups.size(); i++) {
            OptionGroup<OptionItem> group = groups.get(i);
            // With cell height 45 and gap 2, a group of 2 is 92 wide and a group of 3 is 139 wide.
            // Starting from x + 2, they sit at x + 2 and x + 96.
            float width = measureGroup(group);
            Coordinate bounds = rowBounds.get(i);
            bounds.x = cursor;
            bounds.y = width;

            cursor += width + gap;
        }

        cursor = x + gap;
        float layerY = y + cellHeight;

        // In that example each toggle advances 47, so the third lands at x + 96, the start of the
        // second group.
        for (Element element : groupViews) {
            element.setBounds(cursor, layerY, cellHeight, cellHeight);
            cursor += cellHeight + gap;
        }

        width = cursor - x;
        height = doubleWidth;
        highlightRoutes(scrollOffset);
    }

    private float measureGroup(OptionGroup<OptionItem> group) {
        int size = group.items.size();
        return size * cellHeight + (size - 1) * gap;
    }

    public final CellIndex cellAt(float x, float y) {
        float adjX = x - gap;

        // A position left of the first gap maps to cell 0,0.
        if (adjX < 0.0F) {
            return new CellIndex(0, 0);
        } else {
            float totalSize = cellHeight + gap;
            // Only x is shifted by the gap. With cell 45 and gap 2, x 100 gives column 2 and y 50
            // gives row 1.
            return new CellIndex((int) Math.floor(adjX / totalSize), (int) Math.floor(y / totalSize));
        }
    }

    public final Coordinate rectAt(int col, int row) {
        return new Coordinate(offsetOf(col), offsetOf(row));
    }

    private float offsetOf(int index) {
        // Both branches give gap at index 0. Index 2 gives 90 + 6 = 96, the same start as the
        // third toggle.
        return index == 0 ? gap : index * cellHeight + (index + 1) * gap;
    }

    @Override
    public final void draw(Settings ctx, float parentAlpha) {
        ctx.setColor(innerMargin);

        for (int i = 0; i < groupViews.size(); i++) {
            groupViews.get(i).draw(ctx, parentAlpha);
        }

        float lineY = y + cellHeight;
        drawLine(ctx, x, lineY, width, 0.0F, gap);
        lineY = y + cellHeight * 2.0F;
        drawLine(ctx, x, lineY, width, 0.0F, gap);

        float cursorX = x;

        for (int i = 0; i < groups.size(); i++) {
            float width = measureGroup(groups.get(i));
            // Each separator fills the gap to the left of its group: at x first, then at x + 94 in
            // the example above.
            ctx.fill(pixel, cursorX, y, gap, cellHeight);
            cursorX += width + gap;
            cellViews.get(i).draw(ctx, parentAlpha);
        }
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void touchDragged(float x, float y) {
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
    }
}
