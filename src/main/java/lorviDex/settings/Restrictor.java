/*
 * A one-method interface, usable as a lambda, over a preset Context subtype.
 */
package lorviDex.settings;

import lorviDex.preset.Context;

public interface Restrictor<T extends Context> {
    
    void restrict(T presetContext);
    
}
