/*
 * Draws the grid's lines and the striped column backgrounds behind the selection cells, and
 * handles no touches. Every line step is one cell plus the border thickness. Row lines step by
 * cellSize from top, and column lines from cursorX. The positions left, top, bottom and cursorX
 * are assigned by SelectionGridWidget.setBounds. The cells group list is assigned by
 * HeaderPanel.setGrid and SelectionGridWidget.setGroups.
 */
package lorviDex.selection;

import lorviDex.ui.Dimens;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;

public final class CellStrip extends Element {
    public int cellCount;
    protected float cellSize;
    GroupList<OptionItem> cells;
    private final int laneCount;
    private final GridStyle style;
    private final float thickness;
    float cursorX;
    float top;
    float left;
    float bottom;
    private float lastY;

    public CellStrip(ScreenManager screen, int laneCount, int cellCount, GridStyle style) {
        super(screen);
        this.style = style;
        this.cellCount = cellCount;
        this.laneCount = laneCount;
        thickness = style.borderWidth * Dimens.scale;
        // With scale 1 and a border width of 2, the thickness is 2 and each step is 47, so
        // getLength for three rows gives 141.
        cellSize = Dimens.scale * 45.0F + thickness;
    }

    @Override
    public final void layout() {
        // This is the length of each horizontal line: from left to x, then across all laneCount
        // columns. Because it reads left, left must already be assigned when layout runs.
        lastY = x - left + laneCount * cellSize;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public final float getLength() {
        return cellSize * cellCount;
    }

    public final void drawCellRow(Settings ctx) {
        float y = top;
        ctx.setColor(style.borderColor);
        for (int i = 0; i < cellCount; i++) {
            ctx.fill(pixel, left, y, lastY, thickness);
            y += cellSize;
        }
    }

    public final void drawCellColumn(Settings ctx) {
        float x = cursorX;
        ctx.setColor(style.borderColor);
        for (int i = 0; i < laneCount; i++) {
            // Each vertical line reaches from bottom to the strip's edge at y + height.
            ctx.fill(pixel, x, bottom, thickness, height + y - bottom);
            x += cellSize;
        }
    }

    @Override
    public final void draw(Settings ctx, float parentAlpha) {
        float xx = x;
        float yy = y;
        float zz = height;
        // Alternate background colours per group
        for (int i = 0; i < cells.size(); i++) {
            ctx.setColor(i % 2 == 0 ? style.backgroundColor : style.backgroundBColor);
            // A group's stripe is its item count times the cell step, so the stripes line up with
            // the columns above them.
            float width = cells.get(i).items.size() * cellSize;
            ctx.fill(pixel, xx, yy, width, zz);
            xx += width;
        }
    }

    @Override
    public final void touchDragged(float x, float y) {
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
    }
}
