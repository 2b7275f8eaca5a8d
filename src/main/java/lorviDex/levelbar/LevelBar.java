package lorviDex.levelbar;

import lorviDex.element.Element;
import lorviDex.geometry.Size;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A horizontal bar filled from the left up to a level between 0 and 1, with an optional
 * highlighted stretch (used for a sweep while the level is unknown).
 */
public class LevelBar extends Element {
    private Style style = new Style();
    private float level;
    private float highlightFrom;
    private float highlightTo;

    public LevelBar(final ScreenManager context) {
        super(context);
        this.sizeHint.set(Dimens.itemWidth * 2f, this.style.height);
    }

    public void setOptions(final Style style) {
        this.style = style;
        this.sizeHint.height = style.height;
    }

    /** The length the bar asks of its layout. */
    public void setLength(final float length) {
        this.sizeHint.width = length;
    }

    @Override
    public Size getSizeHint() {
        return this.sizeHint;
    }

    /** The filled part, from 0 (empty) to 1 (full); values outside are clamped. */
    public void setLevel(final float level) {
        this.level = clamp(level);
    }

    /** Highlights the stretch between two positions of the bar (0..1); equal positions show none. */
    public void setHighlight(final float from, final float to) {
        this.highlightFrom = clamp(Math.min(from, to));
        this.highlightTo = clamp(Math.max(from, to));
    }

    @Override
    public void draw(final Settings ctx, final float parentAlpha) {
        ctx.setColor(this.style.background);
        ctx.draw(pixel, this.x, this.y, this.width, this.height);
        if (this.level > 0) {
            ctx.setColor(this.style.fill);
            ctx.draw(pixel, this.x, this.y, this.width * this.level, this.height);
        }
        if (this.highlightTo > this.highlightFrom) {
            ctx.setColor(this.style.highlight);
            ctx.draw(pixel, this.x + this.width * this.highlightFrom, this.y,
                    this.width * (this.highlightTo - this.highlightFrom), this.height);
        }
    }

    private static float clamp(final float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** Colours (packed) and height of a level bar; the theme's colours unless changed. */
    public static class Style {
        public float background = Colors.border;
        public float fill = Colors.accent;
        public float highlight = Colors.accent;
        public float height = Dimens.unit * 6f;
    }
}
