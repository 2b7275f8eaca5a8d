package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * An effect layout that places the controls in a grid of a given number of columns and rows.
 */
public class ParamGridLayout extends EffectLayout {
    /** Rows the grid is made for; controls beyond columns * rows start further rows. */
    public final int rows;

    /** A grid of two rows that holds the given number of controls. */
    public ParamGridLayout(ScreenManager screen, int count) {
        this(screen, (Math.max(1, count) + 1) / 2, 2);
    }

    public ParamGridLayout(ScreenManager screen, int columns, int rows) {
        super(screen, columns);
        this.rows = rows;
    }
}
