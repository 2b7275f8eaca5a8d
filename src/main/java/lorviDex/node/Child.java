package lorviDex.node;

import lorviDex.geometry.Size;
import lorviDex.layout.LayoutNode;

/**
 * A part of a panel that the panel's layout places: it has a size of its own and may be inactive,
 * in which case the layout leaves it out.
 */
public interface Child extends LayoutNode {

    Size getSize();

    boolean isActive();
}
