package lorviDex.layout;

import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * The layout of an effect's controls that an effect type has of its own: the controls in rows of
 * a fixed number, from top to bottom, each row sharing its width evenly.
 */
public class LayoutView extends LinearLayout {
    protected final ScreenManager screen;
    /** Controls in one row. */
    protected final int perRow;
    private LinearLayout row;

    public LayoutView(ScreenManager screen) {
        this(screen, 4);
    }

    protected LayoutView(ScreenManager screen, int perRow) {
        super(VERTICAL, Dimens.spacing);
        this.screen = screen;
        this.perRow = Math.max(1, perRow);
    }

    /** Adds a control to the last row, starting a new row when that one is full. */
    public LayoutView addControl(LayoutNode control) {
        if (row == null || row.nodes.size() >= perRow) {
            row = new LinearLayout(HORIZONTAL, Dimens.spacing);
            row.mode = 1;
            row.stretch = 1;
            add(row);
        }
        row.add(control);
        return this;
    }
}
