package lorviDex.conversion;

import lorviDex.convert.Context;

/**
 * Something that supplies the value context of a parameter it provides, such as the choice list
 * of a mode selector.
 */
public interface Convertible {
    Context getConverter();
}
