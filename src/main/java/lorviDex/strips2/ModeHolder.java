package lorviDex.strips2;

import lorviDex.param.Parameter;

/**
 * An owner of a mode value, such as the mode switch of a strip section.
 */
public class ModeHolder {
    /** The mode; null until the owner sets it. */
    public Parameter<Integer> mode;
}
