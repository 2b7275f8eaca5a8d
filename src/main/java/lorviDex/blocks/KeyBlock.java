package lorviDex.blocks;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * A key of a strip (a range from low to high that can be inverted and switched): the values a
 * key record of the console is copied onto. enabled and high are null where the key has none;
 * enabled is kept as 1 or 0.
 */
public class KeyBlock extends ModelNode {
    public Parameter<Float> low;
    public Parameter<Float> high;
    public Parameter<Boolean> inverted;
    public Parameter<Integer> enabled;

    public KeyBlock(String key) {
        super(key);
    }
}
