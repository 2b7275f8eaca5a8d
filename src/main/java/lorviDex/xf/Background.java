package lorviDex.xf;

import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;

/**
 * The filled box behind a control, in the colours of a theme entry. It is not an element: its
 * owner places and draws it.
 */
public class Background {

    public float x, y, width, height;
    /** Room between the edge of the box and the content. */
    public float padding = Dimens.pad;
    private float color, borderColor, borderWidth;
    private float alpha = 1.0f;

    public Background() {
        applyStyle(Theme.styles.find("popup"));
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Takes the background and border colours, border width and padding of the style.
     */
    public void applyStyle(Table.Properties style) {
        color = ColorUtils.parse(style.getValue("background-color"));
        borderColor = ColorUtils.parse(style.getValue("border-color"));
        borderWidth = style.getFloat("border-width", 0.0f) * Dimens.unit;
        if (style.has("padding")) {
            padding = style.getFloat("padding") * Dimens.unit;
        }
        alpha = ColorUtils.toColor(color).a;
    }

    /**
     * Overrides the opacity of the fill, 0 to 1; the border keeps its own.
     */
    public void setAlpha(float alpha) {
        this.alpha = Math.max(0.0f, Math.min(1.0f, alpha));
    }

    public void draw(Settings ctx) {
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        if (alpha > 0.0f) {
            ctx.setColor(ColorUtils.withAlpha(color, alpha));
            ctx.fillRect(x, y, width, height);
        }
        if (borderWidth > 0.0f) {
            ctx.setColor(borderColor);
            ctx.drawBorder(x, y, width, height, borderWidth);
        }
    }
}
