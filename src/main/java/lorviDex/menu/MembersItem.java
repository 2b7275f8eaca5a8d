package lorviDex.menu;

import lorviDex.util.StringAttribute;
import lorviDex.itemtree.MenuItem;
import lorviDex.model.ItemModel;
import lorviDex.model.ItemProperty;
import lorviDex.observable.Observables;

/**
 * Exposes the comma-separated property names of an {@link ItemModel} as the pinned "members" value.
 */
public final class MembersItem extends ModelNode {

   /**
    * Joins property names with commas and no trailing comma. Properties x and y give "x,y"; no
    * properties give "".
    */
   public MembersItem(ItemModel item) {
      StringBuilder sb = new StringBuilder();
      for (ItemProperty pr : item.properties()) {
         if (sb.length() > 0) sb.append(',');
         sb.append(pr.name);
      }
      MenuItem mi = bind("members", new StringAttribute(Observables.of(sb.toString())));
      mi.label = "Members";
      // Pinned, and bound under the key "members".
      mi.setPinned();
      mi.alignment = 3;
   }
}
