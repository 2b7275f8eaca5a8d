/*
 * Keeps children of one ConfigurableMenu type. addChild checks each child against the class given
 * at construction, and children gives the same list typed for getChild.
 */
package lorviDex.menu;

public class ChildListMenu<T extends ConfigurableMenu> extends IndexedNode {
   private final Class<T> type;
   /** The same children, typed. */
   @SuppressWarnings("unchecked")
   public final java.util.List<T> children = (java.util.List<T>) (java.util.List<?>) super.children;

   public ChildListMenu(Class<T> type) {
      this.type = type;
   }

   @Override
   public final void addChild(Menu child, boolean shareItem) {
      checkType(type, child);
      super.addChild(child, shareItem);
   }

   public final T getChild(int index) {
      return children.get(index);
   }

}
