/*
 * Get and set access to a Color array held by an owner such as InspectorPanel.
 */
package lorviDex.inspector;

import com.badlogic.gdx.graphics.Color;

public interface ItemArrayHolder {

    void setItems(Color[] items);

    Color[] getItems();
}
