/*
 * Shows another item's children as its own by reading source.children() on every call, so changes
 * to the source appear here at once.
 */
package lorviDex.itemtree;

import java.util.List;

/**
 * Group that exposes the children of another item.
 */
public final class ItemListView extends ItemGroup {

   private final MenuItem source;

   public ItemListView(MenuItem source) {this.source = source;}

   @Override
   public final List<MenuItem> children() {
      return source.children();
   }

   @Override
   public final MenuItem childByKey(String key) {return super.childByKey(key);}
}
