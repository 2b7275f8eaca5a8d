/*
 * Lets a node expose its item and its child nodes for walking a tree.
 */
package lorviDex.menu;

import lorviDex.keys.Keyed;
import lorviDex.itemtree.MenuItem;

import java.util.List;

public interface MenuNode extends Keyed {

   MenuItem asItem();

   List<? extends MenuNode> children();

}
