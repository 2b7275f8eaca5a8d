/*
 * Draws a snap grid as thin vertical and horizontal lines taken from a SnapGrid model, and lends
 * that model's snapping to callers through adjustBounds. layout copies the view bounds into the
 * model and should run before draw, since draw reads the model's column and row counts and cell
 * sizes.
 */
package lorviDex.xy;

import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.geometry.Bounds;
import lorviDex.bd.ThemeColor;
import lorviDex.ui.Dimens;
import lorviDex.layout5.BoundsAdjuster;
import lorviDex.layout5.SnapGrid;

/**
 * A view of the grid that can be used as a bounds snapper.
 */
public final class GridView
    extends Element
    implements BoundsAdjuster
{
    private final float gridColor;

    /* The thickness of the grid lines. */
    private float cellWidth;

    /* The backing data model. */
    public final SnapGrid gridModel;

    public GridView(final ScreenManager screen, final SnapGrid gridModel) {
        super(screen);

        this.gridModel = gridModel;

        // The theme color is copied before setting alpha 60 so the shared style entry keeps its
        // own alpha; a missing color skips the copy.
        ThemeColor color = theme.styles.getEntry("area diagram-grid").getColor("color");
        if (color != null) {
            color = color.copy();
            color.setAlpha(60);
        }

        gridColor = ColorUtils.encode(color);
    }

    @Override
    public final void unbind() {
        // do nothing
    }

    public final void setDivisions(final int div) {
        gridModel.setGridMode(div);
    }

    @Override
    public final void layout() {
        // This field is the line thickness used by draw, set to one unit.
        cellWidth = Dimens.unit;

        gridModel.setBounds(x, y, width, height);
    }

    @Override
    public final void draw(final Settings settings, final float delta) {
        if (!visible)
            return;

        float x = this.x;
        // These locals shadow the fields: cellWidth here is the model's column spacing, while
        // this.cellWidth stays the line thickness.
        float cellWidth = gridModel.cellWidth, cellHeight = gridModel.cellHeight;

        settings.setColor(gridColor);
        // One vertical line per column starting at the left edge; with 4 columns of 25, lines sit
        // at x, x+25, x+50 and x+75.
        for (int i = 0; i < gridModel.cols; ++i) {
            settings.draw(pixel, x, y, this.cellWidth, height);
            x += cellWidth;
        }

        // Declared only after the first loop, so the vertical lines above use the field y.
        float y = this.y;
        for (int i = 0; i < gridModel.rows; ++i) {
            settings.draw(pixel, this.x, y, width, this.cellWidth);
            y += cellHeight;
        }
    }

    @Override
    public final boolean touchDown(final float x, final float y, final int pointer) {
        return false;
    }

    @Override
    public final void touchDragged(final float x, final float y) {
        // do nothing
    }

    @Override
    public final void touchUp(final float x, final float y, final int pointer) {
        // do nothing
    }

    @Override
    public final Bounds adjustBounds(final Bounds before, final Bounds after, final int mode) {
        // ResizableBox passes mode 1 while moving a box and 0 while resizing it.
        return gridModel.adjustBounds(before, after, mode);
    }
}
