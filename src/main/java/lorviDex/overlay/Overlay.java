package lorviDex.overlay;

import lorviDex.control.Control;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A layer drawn over the graph of a dynamics section that follows the section's values.
 */
public abstract class Overlay extends BaseWidget {

    protected Overlay(ScreenManager screen) {
        super(screen);
    }

    /** The section whose values the layer follows; null stops it. */
    public abstract void setControl(Control control);
}
