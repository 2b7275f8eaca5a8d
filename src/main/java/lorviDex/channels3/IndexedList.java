/*
 * Copies the given elements into a list and finds the first element with an id by linear scan, or
 * null.
 */
package lorviDex.channels3;

import java.util.ArrayList;
import java.util.Collection;

public final class IndexedList<T extends Element> extends ArrayList<T>
{
  public IndexedList(Collection<T> elements)
  {
    super(elements);
  }


  public final T findById(int id)
  {
    for(int i = 0; i < size(); i++)
    {
      T element = get(i);
      if(element.id == id) return element;
    }
    return null;
  }
}
