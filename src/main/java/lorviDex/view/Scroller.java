package lorviDex.view;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * Scrolling of a column of elements that may be taller than its view.
 */
public final class Scroller {
    private Scroller() {
    }

    /**
     * The vertical scroll position of a column: how far its content is moved (0 or less, the
     * content moves up), brought about so that a given element is in view. While the content is
     * moved, a thin bar at the right edge shows it.
     */
    public static final class Bar extends Element {
        /** How far the content is moved down; 0 at the top, negative when scrolled. */
        public float offset;

        public Bar(ScreenManager screen) {
            super(screen);
        }

        /** Moves the content the least so that the element, as placed now, is in view. */
        public void scrollTo(Element element) {
            if (this.height <= 0f) {
                return;
            }
            final float bottom = this.y + this.height;
            final float elementBottom = element.y + element.height;
            if (element.height > this.height || element.y < this.y) {
                this.offset += this.y - element.y;
            } else if (elementBottom > bottom) {
                this.offset -= elementBottom - bottom;
            }
            if (this.offset > 0f) {
                this.offset = 0f;
            }
        }

        @Override
        public void draw(Settings ctx, float parentAlpha) {
            if (!this.visible || this.offset >= 0f) {
                return;
            }
            final float thickness = Math.max(1f, Dimens.unit * 0.25f);
            ctx.pushAlpha(0.5f * parentAlpha);
            ctx.fillRect(this.x + this.width - thickness, this.y, thickness, this.height);
            ctx.popAlpha();
        }
    }
}
