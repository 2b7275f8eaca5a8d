package lorviDex.lists;

import lorviDex.element.Element;

/**
 * A list that rows can be added to.
 */
public interface ListContainer {

    void append(Element row);
}
