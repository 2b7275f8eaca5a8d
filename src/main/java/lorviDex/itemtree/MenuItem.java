package lorviDex.itemtree;

import lorviDex.config.JsonObject;
import lorviDex.menu.Menu;
import lorviDex.menu.MenuNode;
import lorviDex.meta.Annotations.Flag;
import lorviDex.util.Bits;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * This non-interface class exposes flags and some helpful methods.
 * This class is the parent class of {@link ItemGroup}.
 */
public class MenuItem implements MenuNode {

   /**
    * Can be used to identify this item in model.
    * Defaults to {@code null}.
    */
   public String key;

   /**
    * When this is an empty string, {@link #getDisplayLabel()} derives the label from {@link #key}.
    */
   public String label = "";

   /**
    * Category of this item; {@code 0} means it is taken from the parent.
    */
   public int category = 0;

   /**
    * Set from the JSON field "replaces".
    */
   public String replaces;
   /**
    * Bit 0x10 of flags. Like hidden, it is inherited from ancestors (see isSeparator).
    */
   public final static int SEPARATOR = 0x10;

   /**
    * Flags defined as bit fields.
    *
    * @see #isCheckable()
    * @see #isPinned()
    * @see #isHidden()
    * @see #isCollapsed()
    * @see #isSeparator()
    */
   public int flags = 35;

   /**
    * Specify order of this item. {@link Integer#MAX_VALUE} is for undefined.
    */
   public int order = Integer.MAX_VALUE;

   /**
    * Identifies the value type being accepted from a control.
    *
    * @see Flag
    */
   public @Flag int valueType;

   /**
    * Hint on how text should be aligned.
    */
   public int alignment = 0;

   /**
    * Model reference in item.
    */
   public ModelRef modelRef;

   public MenuItem parent;


   /**
    * Each field keeps its current value when its JSON key is absent. Keys: k key, n label, cat
    * category, fl flags, at alignment, vt valueType.
    */
   public final void readJson(JsonObject source) {
      key = source.getString("k", key);
      label = source.getString("n", label);
      category = source.getInt("cat", category);
      replaces = source.getString("replaces", replaces);
      flags = source.getInt("fl", flags);
      order = source.getInt("order", order);
      valueType = source.getInt("vt", valueType);
      alignment = source.getInt("at", alignment);
      String ref = source.getString("modelRef", null);
      // modelIds is only read together with modelRef. Without "modelIds", ids stays an empty
      // array.
      if (ref != null) {
         modelRef = new ModelRef();
         modelRef.name = ref;
         Integer[] ids = source.getArray("modelIds", null, Integer.class);
         if (ids != null) {
            int[] ar = new int[ids.length];
            for (int i = 0; i < ids.length; i++) ar[i] = ids[i];
            modelRef.ids = ar;
         }
      }
   }

   /**
    * @return {@link #key}
    */
   public final String getKey() {
      return key;
   }

   @Override
   public final MenuItem asItem() {
      return this;
   }

   /**
    * A plain item is never valid; ItemGroup overrides this.
    */
   public boolean isValid() {
      return false;
   }

   /**
    * Children of an item. Returns a new empty {@link ArrayList} for a plain {@link MenuItem}.
    */
   @Override
   public List<MenuItem> children() {
      // A fresh list each call: adding to it has no effect, and removeChild on a plain item finds
      // nothing.
      return new ArrayList<>();
   }

   /**
    * SLow children iteration
    */
   public MenuItem childByKey(String key) {
      for (MenuItem item : children()) {
         if (item.key.equals(key)) return item;
      }
      return null;
   }

   /**
    * No-op in the base class; only ItemGroup stores children.
    */
   public void addChild(MenuItem child) {
   }

   public void mergeChild(MenuItem child, Menu menu) {
   }

   public void setChildren(List<MenuItem> children) {
   }

   public final void removeChild(String key) {
      Iterator<MenuItem> iterator = children().iterator();
      while (iterator.hasNext()) {
         MenuItem mi = iterator.next();
         if (mi.key.equals(key)) {
            iterator.remove();
            return;
         }
      }
   }

   public MenuItem createChild(String key) {return null;}

   public final MenuItem findByPath(String path) {
      // Dot-separated keys: "a.b" finds child "a", then its child "b". An empty path returns this
      // item.
      return findByPathTokens(new StringTokenizer(path, "."));
   }

   private MenuItem findByPathTokens(StringTokenizer tokens) {
      if (!tokens.hasMoreTokens()) return this;
      String nt = tokens.nextToken();
      for (MenuItem c : children()) {
         if (c.key.equals(nt)) {
            // If a deeper lookup fails, the search continues with later children having the same
            // key.
            MenuItem item = c.findByPathTokens(tokens);
            if (item != null) return item;
         }
      }
      return null;
   }

   public boolean isVisible() {
      return true;
   }

   public final boolean isHidden() {
      return (flags & 0x08) != 0;
   }

   public final boolean isCheckable() {
      return (flags & 1) != 0;
   }

   public final boolean isPinned() {
      return (flags & 4) != 0;
   }

   public final boolean isCollapsed() {
      return (flags & 32) != 0;
   }

   /**
    * Default text to show
    */
   public final String getDisplayLabel() {
      // An empty label falls back to HexCodec.capitalize(key). With a null key the label is "".
      if (label.isEmpty()) return key == null ? "" : HexCodec.capitalize(key);
      return label;
   }

   /**
    * Gets the order of this item by bubbling up until {@link #order} is defined.
    */
   public final int getOrder() {
      MenuItem item = this;
      // Integer.MAX_VALUE means unset, so the walk moves up until an ancestor defines an order. It
      // returns MAX_VALUE when none does.
      while (item.order == Integer.MAX_VALUE) {
         if (item.parent == null) return Integer.MAX_VALUE;
         item = item.parent;
      }
      return item.order;
   }

   /**
    * Gets the category of this item by bubbling up until {@link #category} is defined. When no category is found, {@code -1} is returned
    */
   public final int getCategory() {
      MenuItem item = this;
      // 0 means inherit; -1 is returned when no ancestor sets a category.
      while (item.category == 0) {
         if (item.parent == null) return -1;
         item = item.parent;
      }
      return item.category;
   }

   /**
    * {@code true} if this item or any ancestor is hidden.
    */
   public final boolean isHiddenInAncestors() {
      MenuItem item = this;
      while (!item.isHidden()) {
         if (item.parent == null) return false;
         item = item.parent;
      }
      return true;
   }

   /**
    * {@code true} if this item or any ancestor has {@link #SEPARATOR}.
    */
   public final boolean isSeparator() {
      MenuItem item = this;
      while ((item.flags & SEPARATOR) == 0) {
         if (item.parent == null) return false;
         item = item.parent;
      }
      return true;
   }

    /*
      -------------------------------------------------------------------------------- fluent builder
    */

   public final <T extends MenuItem> T setSeparator() {
      this.flags = Bits.set(flags, SEPARATOR, true);
      // Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException where
      // the result is used.
      return (T) this;
   }

   public final <T extends MenuItem> T setCheckable(boolean status) {
      this.flags = Bits.set(flags, 1, status);
      return (T) this;
   }

   public final <T extends MenuItem> T setExpanded() {
      // Sets bit 64, separate from the collapsed bit 32; clearCollapsed is what unsets 32.
      this.flags = Bits.set(flags, 64, true);
      return (T) this;
   }

   public final <T extends MenuItem> T clearCollapsed() {
      this.flags = Bits.set(flags, 32, false);
      return (T) this;
   }

   public final <T extends MenuItem> T setReadOnly(boolean readonly) {
      flags = Bits.set(flags, 2, readonly);
      return (T) this;
   }

   public final <T extends MenuItem> T setPinned() {
      this.flags = Bits.set(flags, 4, true);
      return (T) this;
   }

   public final <T extends MenuItem> T setHidden() {
      this.flags = Bits.set(flags, 8, true);
      return (T) this;
   }

   /** Clears or sets the hidden bit 8. */
   public final <T extends MenuItem> T setVisible(boolean visible) {
      this.flags = Bits.set(flags, 8, !visible);
      return (T) this;
   }

   /** A disabled item is a read-only one (bit 2). */
   public final <T extends MenuItem> T setEnabled(boolean enabled) {
      return setReadOnly(!enabled);
   }

   /** The same as {@link #setEnabled}. */
   public final <T extends MenuItem> T setEditable(boolean editable) {
      return setReadOnly(!editable);
   }

   /** The same as {@link #setEditable}. */
   public final MenuItem editable(boolean editable) {
      return setEditable(editable);
   }

   /** The same as {@link #setVisible}. */
   public final MenuItem visible(boolean visible) {
      return setVisible(visible);
   }

   /** Shows the item folded (bit 32). */
   public final MenuItem compact() {
      this.flags = Bits.set(flags, 32, true);
      return this;
   }

   /** This item, for setting how it is laid out (its category, order and flags). */
   public final MenuItem layout() {
      return this;
   }

   /** This item, for setting its options (editable, visible ...). */
   public final MenuItem options() {
      return this;
   }

   /** The item of the group this item sits in; null for an item outside any group. */
   public final MenuItem group() {
      return parent;
   }

   /** Whether the item's value is one of the app alone, which the console does not hold. */
   public boolean local;

   /** Marks the item's value as one of the app alone ({@link #local}). */
   public final MenuItem markLocal() {
      this.local = true;
      return this;
   }

   /** This item itself, as {@link #asItem} gives it. */
   public final MenuItem menuItem() {
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof MenuItem)) return false;
      MenuItem menuItem = (MenuItem) o;
      // modelRef, alignment, parent and children are not compared. hashCode uses the same field
      // set, so the two stay consistent.
      return Objects.equals(key, menuItem.key) &&
              category == menuItem.category &&
              flags == menuItem.flags &&
              order == menuItem.order &&
              valueType == menuItem.valueType &&
              Objects.equals(label, menuItem.label) &&
              Objects.equals(replaces, menuItem.replaces);
   }

   @Override
   public int hashCode() {
      return Objects.hash(key, label, category, replaces, flags, order, valueType);
   }
}
