package lorviDex.module;

import lorviDex.param.Parameter;

/**
 * A link as a panel that holds its values itself gives it: the value that picks the group
 * (the left level, such as a routing mode) and the one that picks the item in that group (the
 * right level), under a label. {@code ModuleSelector} shows the item the two point at.
 */
public interface LinkBase {

    Parameter<Integer> getLeftLevel();

    Parameter<Integer> getRightLevel();

    String getLabel();
}
