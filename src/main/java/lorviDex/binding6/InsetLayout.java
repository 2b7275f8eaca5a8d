/*
 * Layout wrapper that records the requested bounds and places its element inside them, inset by a
 * pad scaled by screen density.
 */
package lorviDex.binding6;

import lorviDex.ui.Dimens;
import lorviDex.element.Element;
import lorviDex.layouts.LayoutBase;
import lorviDex.screen.ScreenManager;

/**
 * Insets a {@link Element} area by a density-scaled pad.
 */
public final class InsetLayout<T extends Element> extends LayoutBase<T> {
    private final int inset;

    public InsetLayout(ScreenManager screen, T element, int inset) {
        super(screen, element);
        this.inset = inset;
    }

    @Override
    public final void setBounds(float left, float top, float right, float bottom) {
        boundLeft = left;
        boundTop = top;
        boundRight = right;
        boundBottom = bottom;
        // Example: inset 8 at density 2 gives margin 8 and individualMargin 16, so (0,0,100,100)
        // becomes (8,8,84,84); right and bottom move in by twice as much as left and top.
        float margin = inset * Dimens.density * 0.5f;
        float individualMargin = margin * 2.0f;
        view.setBounds(left + margin, top + margin, right - individualMargin, bottom - individualMargin);
    }
}
