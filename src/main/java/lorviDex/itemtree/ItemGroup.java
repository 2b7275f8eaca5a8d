/*
 * Holds an ordered, mutable list of child MenuItems and points each added child back to this group
 * through its parent field. Children can be added directly, created from a key, or merged by key
 * so that an existing child with the same key goes to a Menu instead of being added twice. A group
 * is valid only when it has children and every child key gives a non-negative HexCodec digit
 * value. Equality compares the item fields and then the children in order.
 */
package lorviDex.itemtree;

import lorviDex.menu.Menu;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * Item with a list of child items. Supports arbitrary nesting of items.
 */
public class ItemGroup extends MenuItem {

   public List<MenuItem> children = new ArrayList<>();

   @Override
   public final boolean isValid() {
      for (MenuItem child : children()) {
         // The first child whose key gives a negative digit value makes the whole group invalid.
         if (HexCodec.digitValue(child.getKey()) < 0) return false;
      }
      // An empty group is invalid even though the loop above found nothing to reject.
      return !children().isEmpty();
   }

   @Override
   public List<MenuItem> children() {
      return children;
   }

   @Override
   public final void addChild(MenuItem child) {
      children.add(child);
      // Setting parent lets getOrder, getCategory and isSeparator on the child bubble up to this
      // group.
      child.parent = this;
   }

   /**
    * If a child with the same {@link MenuItem#key} already exists, pass it to {@link Menu#setItem(MenuItem)} and return,
    * else {@link #addChild(MenuItem) add new}.
    */
   @Override
   public final void mergeChild(MenuItem child, Menu menu) {
      for (MenuItem f : children) {
         if (f.key.equals(child.key)) {
            if (menu != null) menu.setItem(f);
            return;
         }
      }
      addChild(child);
   }

   @Override
   public final void setChildren(List<MenuItem> children) {
      // The list is stored as given, not copied, and the parents of its items are left unchanged.
      this.children = children;
   }

   @Override
   public final MenuItem createChild(String key) {
      MenuItem item = new MenuItem();
      item.key = key;
      addChild(item);
      return item;
   }

   @Override
   public final boolean isVisible() {
      return false;
   }

   @Override
   public boolean equals(Object o) {
      // super.equals compares key, label, category, flags, order, valueType and replaces, so
      // children are compared only when those fields match.
      if (!super.equals(o)) return false;
      if (this == o) return true;
      if (!(o instanceof ItemGroup)) return false;
      ItemGroup groupItem = (ItemGroup) o;
      final List<MenuItem> children = children();
      final List<MenuItem> otherChildren = groupItem.children();
      if (children.size() != otherChildren.size()) return false;
      for (int i = 0; i < children.size(); i++) {
         MenuItem child = children.get(i);
         MenuItem otherChild = otherChildren.get(i);
         if (!child.equals(otherChild)) return false;
      }
      return true;
   }

}
