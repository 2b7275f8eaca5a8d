package lorviDex.views;

import lorviDex.layout.LayoutNode;
import lorviDex.layout.RowContainer;
import lorviDex.ui.Dimens;

/**
 * Two nodes side by side, each taking half of the row.
 */
public class SplitPair extends RowContainer {

    public SplitPair(LayoutNode first, LayoutNode second) {
        super(CENTER, Dimens.spacing);
        this.mode = 1;
        add(first);
        add(second);
    }
}
