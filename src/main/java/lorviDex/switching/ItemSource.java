package lorviDex.switching;

import lorviDex.element.Element;

/**
 * Source of an item that has a name and can create the item
 */


public interface ItemSource<T extends Element>{
    String getName();

    /**
     * True when the item is not available.
     */
    boolean isMissing();

    /**
     * Called for every item swap; each call builds a new item.
     */
    lorviDex.element.Element create(lorviDex.screen.ScreenManager sm);
}
