package lorviDex.panel;

import lorviDex.node.Child;
import lorviDex.layout.LayoutNode;

/**
 * Combines painting with LayoutNode and Child so a panel can be placed in a layout.
 */
public interface Drawable<T> extends Painter<T>, LayoutNode, Child {

}
