package lorviDex.surface;

import lorviDex.param.Parameter;

/**
 * A memory slot of a console (a show, a scene): its number and its name; a slot without a name
 * holds nothing.
 */
public interface Slot {

    int getIndex();

    Parameter<String> getName();

    boolean isUsed();
}
