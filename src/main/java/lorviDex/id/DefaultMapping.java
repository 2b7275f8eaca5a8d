package lorviDex.id;

import lorviDex.convert.Context;

/**
 * The plain mapping of a value the console keeps as a position from 0 to 1: stored, shown and
 * stepped as it is, in hundredths.
 */
public final class DefaultMapping extends Context {

    public DefaultMapping() {
        super(0.01f);
    }
}
