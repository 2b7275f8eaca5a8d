/*
 * Left-hand panel of the grid: the FROM and TO captions, a bordered header box, and one view per
 * row stacked below the header. Rows are spaced one row height plus the gap apart. Rows come
 * either from plain strings or from a group's items, and each refill disposes the old views before
 * building new ones. draw paints only the row views. SelectionGridWidget.draw paints the header
 * box and the two captions itself, using spacing as the colour.
 */
package lorviDex.selection;

import lorviDex.ui.Dimens;
import lorviDex.xx.LabelWidget;
import lorviDex.xx.LayerToggleView;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.shape.BorderBuilder;
import lorviDex.element.Element;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import java.util.ArrayList;
import java.util.List;

public final class HeaderPanel extends Element {
    final List<Element> rowViews;
    final float spacing;
    private final float gapSize;
    PolygonRegion background;
    final LabelWidget fromLabel;
    final LabelWidget toLabel;
    protected final CellStrip strip;

    public HeaderPanel(ScreenManager screen, CellStrip strip, GridStyle style) {
        super(screen);
        this.rowViews = new ArrayList<>();
        this.fromLabel = new LabelWidget(manager, "FROM", 2);
        this.toLabel = new LabelWidget(manager, "TO", 1);
        this.strip = strip;
        this.spacing = style.borderColor;
        this.gapSize = style.borderWidth * Dimens.scale;
    }

    public final float getRowHeight() {
        return 45.0F * Dimens.scale;
    }

    public final void setGrid(GroupList<OptionItem> grid) {
        strip.cells = grid;
    }

    public final void setLabels(List<String> labels) {
        dispose();
        rowViews.clear();

        for (String label : labels) {
            LabelWidget labelView = new LabelWidget(manager, label);
            rowViews.add(labelView);
        }
    }

    public final void setGroupRows(OptionGroup<OptionItem> group) {
        dispose();
        rowViews.clear();

        for (OptionItem option : group.items) {
            // Items with a strip get a toggle; the rest get a plain text label.
            if (option.strip != null) {
                LayerToggleView toggle = new LayerToggleView(manager);
                toggle.bind(option);
                rowViews.add(toggle);
            } else {
                LabelWidget labelView = new LabelWidget(manager, "");
                labelView.setText(option.label);
                rowViews.add(labelView);
            }
        }
    }

    @Override
    public final void dispose() {
        for (Element view : rowViews) view.dispose();
    }

    @Override
    public final void layout() {
        float expandedHeight = getRowHeight();
        float totalHeight = expandedHeight * 2.0F + gapSize;
        float labelWidth = Dimens.scale * 120.0F;
        // Height follows the strip, and width is fixed at 120 * scale. SelectionGridWidget offsets
        // every part to the right by this width.
        height = strip.height;
        width = labelWidth;
        // The captions get 60% of the panel width.
        labelWidth *= 0.6F;
        // FROM is indented by one row height, and TO by a fifth of one on the row below.
        fromLabel.setBounds(x + expandedHeight, y, labelWidth, expandedHeight);
        toLabel.setBounds(x + expandedHeight * 0.2F, y + expandedHeight, labelWidth, expandedHeight);

        float startY = y + totalHeight + gapSize;

        for (int i = 0; i < rowViews.size(); i++) {
            // With row height 45 and gap 2, startY is y + 94, so row 0 sits at y + 92 and row 1 at
            // y + 139, one 47 step apart.
            float rowY = startY + (expandedHeight * i + (i - 1) * gapSize);
            rowViews.get(i).setBounds(x, rowY, width, expandedHeight);
        }

        BorderBuilder builder = new BorderBuilder(1);
        // The box covers only the two header rows, not the row list below them.
        builder.addRect(x, y, x + width, y + totalHeight, gapSize);
        background = builder.build(pixel);
    }

    @Override
    public final void draw(Settings ctx, float parentAlpha) {
        for (int i = 0; i < rowViews.size(); i++) rowViews.get(i).draw(ctx, parentAlpha);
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
