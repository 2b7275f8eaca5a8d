package lorviDex.switching;

import lorviDex.element.Element;

/**
 * Item container that can be refreshed
 */


public interface Refreshable<T extends Element>{
    /**
     * Called on each item swap, before setItemBounds().
     */
    void refresh();

    void setItemBounds(Element item);
}
