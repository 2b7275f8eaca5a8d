package lorviDex.inspector;

import lorviDex.color.Color;

/**
 * Lets an editor such as ColorArrayDialog store and read back a Color array.
 */
public interface ItemArrayHolder {

    void setItems(Color[] items);

    Color[] getItems();
}
