package lorviDex.views;

import lorviDex.layout.LayoutNode;
import lorviDex.layout.Padding;

/**
 * A layout slot for one node: the node keeps its preferred size and is centred in the slot.
 */
public class SingleItem extends Padding {

    public SingleItem(LayoutNode item) {
        super(item, 0.0f);
        this.alignment = CENTER;
    }
}
