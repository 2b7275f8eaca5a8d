package lorviDex.grid;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A square symbol of small cells in rows (four rows of four for 16 cells), centred in its bounds;
 * it marks a control that opens a set of settings.
 */
public class GridView extends Element {
    private final int cells;
    private final int columns;

    public GridView(ScreenManager context, int cells) {
        super(context);
        this.cells = Math.max(1, cells);
        this.columns = Math.max(1, (int) Math.ceil(Math.sqrt(this.cells)));
        clickable = false;
    }

    @Override
    protected float contentWidth() {
        return Dimens.textSize * 1.5f;
    }

    @Override
    protected float contentHeight() {
        return Dimens.textSize * 1.5f;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        final int rows = (cells + columns - 1) / columns;
        final float size = Math.min(width, height);
        final float step = size / Math.max(columns, rows);
        final float gap = step * 0.2f;
        final float left = x + (width - step * columns) * 0.5f;
        final float top = y + (height - step * rows) * 0.5f;
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.text);
        for (int i = 0; i < cells; i++) {
            final int column = i % columns;
            final int row = i / columns;
            ctx.fillRect(left + column * step + gap * 0.5f, top + row * step + gap * 0.5f, step - gap, step - gap);
        }
        ctx.popAlpha();
    }
}
