/*
 * Assembles the selection grid from four parts that share one style read from the theme. The parts
 * are a label panel on the left, a column header on top, a line-and-stripe strip behind, and the
 * selector holding the cells. setGroups must come before setRows, because the selector's setRows
 * copies the groups given to setItems. setBounds positions every part from the label panel's width
 * and the header's height. draw paints the header box and captions, then three clipped passes with
 * different scroll translations. Touches reach the selector only when they miss the header and the
 * label column.
 */
package lorviDex.selection;

import lorviDex.app.Confirmable;
import lorviDex.ajf.ColorUtils;
import lorviDex.core.gfx.Assets;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class SelectionGridWidget extends Widget implements Confirmable {
    private final RouteSelector selector;
    public final CellStrip cells;
    private final HeaderPanel labels;
    private final RowsPanel routes;

    public SelectionGridWidget(ScreenManager screen, int columns, int rows) {
        super(screen);
        Table.Node styleNode = this.theme.styles.find("selection-grid");
        GridStyle style = new GridStyle();
        style.color = ColorUtils.parse(styleNode.getValue("color"));
        style.disabledColor = ColorUtils.parse(styleNode.getValue("disabled-color"));
        style.borderColor = ColorUtils.parse(styleNode.getValue("border-color"));
        style.backgroundColor = ColorUtils.parse(styleNode.getValue("background-color"));
        style.backgroundBColor = ColorUtils.parse(styleNode.getValue("background-b-color"));
        style.borderWidth = styleNode.getFloat("border-width");
        // Columns become the strip's lane count and rows its cell count, so its length is rows
        // times the cell step.
        cells = new CellStrip(screen, columns, rows, style);
        labels = new HeaderPanel(screen, cells, style);
        routes = new RowsPanel(screen, labels, style);
        selector = new RouteSelector(screen, style, routes, labels);
        // Only the selector is added as a child; the other parts are drawn, disposed and reloaded
        // here directly.
        this.addChild(selector);
        this.touchHandler = this;
    }

    @Override
    public final void setConfirmRouting(boolean confirmRouting) {
        selector.setConfirmRouting(confirmRouting);
    }

    public final void setGroups(GroupList groups) {
        routes.loadGroups(groups);
        // loadGroups already hands these groups to the strip through the label panel; this
        // assignment sets the same list again.
        cells.cells = groups;
        selector.setItems(groups);
    }

    public final void setRows(ArrayList rows) {
        selector.setRows(rows);
    }

    public final void setLabels(List<String> labels) {
        this.labels.setLabels(labels);
    }

    public final void setGroupRows(OptionGroup group) {
        this.labels.setGroupRows(group);
    }

    /** The same as {@link #setGroups}: the groups are the columns. */
    public final void setColumnGroups(GroupList groups) {
        setGroups(groups);
    }

    /** The same as {@link #setLabels}. */
    public final void setRowLabels(List<String> labels) {
        setLabels(labels);
    }

    /** The same as {@link #setGroupRows}. */
    public final void setRowGroup(OptionGroup group) {
        setGroupRows(group);
    }

    @Override
    public final void dispose() {
        super.dispose();
        cells.dispose();
        selector.dispose();
        labels.dispose();
        routes.dispose();
    }

    @Override
    public final void reload() {
        super.reload();
        cells.reload();
        selector.reload();
        labels.reload();
        routes.reload();
    }

    @Override
    public final void setBounds(float x, float y, float maxWidth, float maxHeight) {
        // The label panel is placed first because its width offsets every part to its right.
        this.labels.setBounds(x, y, maxWidth, 2000.0F);
        // The visible header span is whatever remains after the label column.
        this.routes.spanWidth = maxWidth - this.labels.width;
        this.routes.setBounds(x + this.labels.width, y, 2000.0F, 2000.0F);
        float r = this.cells.getLength();
        this.cells.left = x;
        // Row lines start below the header, and column lines start halfway down it. The strip
        // covers the header plus the rows, while the selector covers only the rows below the
        // header.
        this.cells.top = y + this.routes.height;
        this.cells.cursorX = x + this.labels.width;
        this.cells.bottom = y + this.routes.height * 0.5F;
        this.cells.setBounds(x + this.labels.width, y, this.routes.width, r + this.routes.height);
        this.selector.setBounds(x + this.labels.width, y + this.routes.height, this.routes.width, r);
        super.setBounds(x, y, maxWidth, maxHeight);
    }

    @Override
    public final void draw(Settings ctx, float parentAlpha) {
        HeaderPanel labelPanel = this.labels;
        float alpha = parentAlpha;
        HeaderPanel panel = labelPanel;
        ctx.setColor(panel.spacing);

        ctx.drawShape(panel.background, 0.0F, 0.0F);
        panel.fromLabel.draw(ctx, alpha);
        panel.toLabel.draw(ctx, alpha);

        // Column headers: clipped right of the label panel, scrolled horizontally
        com.badlogic.gdx.graphics.g2d.Batch batch = ctx.renderer().batch;
        // The clip top is measured from the screen's bottom: with screen height 800, y 100 and
        // height 300, it is 400.
        int top = Math.round(Assets.screenHeight() - this.height - this.y);
        int labX = (int) (this.labels.x + this.labels.width);
        int labY = (int) this.y;
        int clipWidth = (int) (this.width - labX + this.x);
        int clipHeight = (int) this.height + labY;
        ctx.clip(labX, top, clipWidth, clipHeight);
        // Header pass: shifted only horizontally, so the columns scroll while the label column
        // stays fixed.
        transform.setToTranslation(this.scrollX, 0.0F, 0.0F);
        batch.setTransformMatrix(transform);
        batch.flush();
        this.cells.draw(ctx, parentAlpha);
        this.cells.drawCellColumn(ctx);
        float scroll = -this.scrollX;
        // Label clipping is recomputed only when the horizontal scroll changes.
        if (scroll != this.routes.scrollOffset) {
            this.routes.scrollOffset = scroll;
            this.routes.highlightRoutes(scroll);
        }
        this.routes.draw(ctx, parentAlpha);

        // Row labels: scrolled vertically
        batch = ctx.renderer().batch;
        // Row pass: full width, height less the header, and shifted only vertically, so the row
        // lines and row labels scroll together.
        ctx.clip((int) this.x, top, (int) this.width, (int) (this.height - this.routes.height));
        transform.setToTranslation(0.0F, this.scrollY, 0.0F);
        batch.setTransformMatrix(transform);
        batch.flush();
        this.cells.drawCellRow(ctx);
        this.labels.draw(ctx, parentAlpha);

        // Selection cells: scrolled both ways
        batch = ctx.renderer().batch;
        // Cell pass: shifted both ways so the selector's cells follow both scroll offsets, and
        // clipped to the right of the labels and to the height below the header.
        transform.setToTranslation(this.scrollX, this.scrollY, 0.0F);
        batch.setTransformMatrix(transform);
        labX = (int) (this.labels.x + this.labels.width);
        clipWidth = (int) (this.width - labX + this.x);
        clipHeight = (int) (this.height - this.routes.height);
        ctx.clip(labX, top, clipWidth, clipHeight);
        batch.flush();
        this.selector.draw(ctx, parentAlpha);
        ctx.restoreState();
        this.drawScrollbars(ctx);
    }

    private boolean hitsContent(int screenX, int screenY) {
        float contentX = screenX - this.scrollX;
        // The header is hit-tested at the scrolled x. The label panel is tested at its own y, so
        // only screenX decides there.
        return this.routes.contains(contentX, screenY)
                || this.labels.contains(screenX, this.labels.y);
    }

    @Override
    public final void onTouchDown(int screenX, int screenY, int pointer, int button) {
        // Presses on the header or the label column are not passed to the selector.
        if (this.active && !this.hitsContent(screenX, screenY)) {
            this.selector.dispatchTouchDown(screenX, screenY, pointer, button);
        }
    }

    @Override
    public final void onTouchDragged(int screenX, int screenY, int pointer) {
        if (this.active && !this.hitsContent(screenX, screenY)) {
            this.selector.dispatchTouchDragged(screenX, screenY, pointer);
        }
    }

    @Override
    public final void onTouchUp(int screenX, int screenY, int pointer, int button) {
        if (this.active && !this.hitsContent(screenX, screenY)) {
            this.selector.dispatchTouchUp(screenX, screenY, pointer, button);
        }
    }
}
