/*
 * Declares a host that accepts a list of elements and bounds.
 */
package lorviDex.layout5;

import lorviDex.element.Element;

import java.util.List;

public interface LayoutHost {
  public void setItems(List<Element> items);
  public void setBounds(float x, float y, float width, float height);

}
