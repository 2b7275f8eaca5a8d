package lorviDex.layout;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Makes the extra columns a mixer model shows beside a channel strip (inserts, routing ...), by
 * column index. The base gives none; models with such columns supply their own.
 */
public class LayoutInfo {
    protected final ScreenManager screenManager;

    public LayoutInfo(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    /** The column at the index, or null where the model has none. */
    public Element createColumn(int index) {
        return null;
    }
}
