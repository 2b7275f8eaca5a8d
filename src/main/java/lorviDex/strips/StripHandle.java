/*
 * Wraps the menu a parameter is keyed to, but only when the parameter, its key and a parent of the
 * menu's root all exist; otherwise from returns null. A key that is not a Menu fails the cast.
 */
package lorviDex.strips;

import lorviDex.menu.Menu;
import lorviDex.param.Parameter;

public final class StripHandle
{
    private StripHandle(final Menu menu) {
        this.menu = menu;
    }
    
    public static StripHandle from(final Parameter<?> parameter) {
        if (parameter == null) {
            return null;
        }
        final Menu menu;
        if ((menu = (Menu)parameter.getKey()) == null) {
            return null;
        }
        if (menu.getRoot().getParent() == null) {
            return null;
        }
        return new StripHandle(menu);
    }
    
    public final Menu menu;
}
