/*
 * Holds SectionProvider items in insertion order in a public list that callers can change.
 */
package lorviDex.param;

import lorviDex.control2.SectionProvider;

import java.util.ArrayList;
import java.util.List;

public final class ParamList {
   public final List<SectionProvider> items = new ArrayList();

    public final void addItem(SectionProvider item) {
        this.items.add(item);
    }
}
