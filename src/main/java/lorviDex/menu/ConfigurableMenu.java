/*
 * Extends Menu with lookup of groups by key, typed resolution of child menus, and binding of
 * parameters to keys as items.
 */
package lorviDex.menu;

import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;

public interface ConfigurableMenu extends Menu {

   ModelNode getGroup(String key);

   ModelNode getChildGroup(String key);

   <T extends ConfigurableMenu> T resolve(TypedKey<T> key);

   MenuItem bind(String key, Parameter<?> parameter);

   <T> MenuItem bindTyped(TypedKey<T> k, Parameter<T> param);

   void addChild(Menu child, boolean shareItem);
}
