package lorviDex.columns;

import lorviDex.screen.ScreenManager;
import lorviDex.selector.SelectorGroup;

/**
 * Columns of selectable entries side by side, each under a title.
 */
public class ColumnGroup extends SelectorGroup {

    public ColumnGroup(ScreenManager context, String[] titles) {
        super(context, titles);
    }
}
