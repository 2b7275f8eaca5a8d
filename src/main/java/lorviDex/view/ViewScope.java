package lorviDex.view;

import lorviDex.param.Parameter;

/**
 * The strips a view shows together, as far as their on state depends on one another: while a
 * strip of the scope is soloed, the strips that are not soloed count as off.
 */
public interface ViewScope {

    /** Whether a solo is active among the strips of the scope; listeners hear of every change. */
    Parameter<Boolean> getSoloActive();
}
