package lorviDex.panel;

import lorviDex.node.Child;
import lorviDex.view.View;

/**
 * Combines painting with View and Child so a panel can be placed in a layout.
 */
public interface Drawable<T> extends Painter<T>, View, Child {

}
