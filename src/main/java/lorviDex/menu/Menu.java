package lorviDex.menu;

import lorviDex.channel6.DataSource;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.ui.Frame;
import lorviDex.util.Registry.Filter;

import java.util.List;

/**
 * Node-oriented model.
 * <p>
 * Each menu holds a {@link MenuItem}, {@link Parameter}s and a list of child {@link Menu}s.
 * </p>
 */
public interface Menu extends Observable, MenuNode {

   String key();

   /**
    * Defaults to the key; implementations may supply a friendlier name.
    */
   default String displayName() {return key();}

   /**
    * Default is the identity: the key is returned unchanged.
    */
   default String translate(String key) {return key;}

   @Override
   MenuItem asItem();

   void setItem(MenuItem item);

   String getName();

   /** The node's own key, without the keys of its parents. */
   String getLocalName();

   /**
    * Invoked whenever this menu is added to a tree.
    */
   default void attach(DataSource<?> manager, Frame rootContext) {}

   default void onRebuild() {}

   /**
    * Increment reference count (default implementation talks to parent).
    */
   default void acquire() {
      // Each acquire on a node forwards one acquire to its parent. Ancestors therefore count every
      // held descendant, up to a node whose getParent() is null.
      if (getParent() != null) getParent().acquire();
   }

   /**
    * Decrement reference count (default implementation talks to parent).
    */
   default void release() {
      if (getParent() != null) getParent().release();
   }

   <T> Parameter<T> getTyped(TypedKey<T> key);

   /**
    * Returns the parameter of property {@code key}.
    */
   <T> Parameter<T> getProperty(String key);

   /** The parameter bound under the key, or null; the same as {@link #getProperty}. */
   @SuppressWarnings("rawtypes")
   default Parameter getParam(String key) {
      return getProperty(key);
   }

   /**
    * Returns editable state shortcut.
    */
   <T> Parameter<T> getValue();

    /*
      -------------------------------------------------------------------------------- add/remove
    */

   default Menu getRoot() {
      ModelNode parent = getParent();
      // Recurses up the parent chain. A parentless node is its own root.
      if (parent != null) return parent.getRoot();
      else return this;
   }

   ModelNode getParent();

   void setParent(ModelNode parent);

    /*
      -------------------------------------------------------------------------------- iteration
    */

   @Override
   List<Menu> children();

   Menu child(String key);

   Menu childOrNull(String key);

   /**
    * Add children to this menu and return it.
    */
   Menu addChildren(Object... children);

   /**
    * Walks the subtree with {@code visitor}.
    */
   void forEach(Filter<Boolean, Menu, String> visitor);

   /**
    * Walks the subtree with {@code visitor}, passing {@code match} along.
    */
   void forEachMatching(Filter<Boolean, Menu, String> visitor, String match);
}
