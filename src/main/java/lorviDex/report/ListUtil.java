package lorviDex.report;

import java.util.List;

public final class ListUtil {

  /**
   * Moves an element at src in a list to the dst pos.
   * This shifts the list so that the src element is removed and
   * re-added at the new position, shifting all else in the list accordingly.
   */
  public static <T> void moveElement(List<T> list, int src, int dst) {
    T element = list.get(src);
    list.remove(src);
    list.add(dst, element);
  }
}
