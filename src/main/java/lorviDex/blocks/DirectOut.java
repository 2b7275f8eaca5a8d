package lorviDex.blocks;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The direct output of a strip: the point of the strip it is taken from.
 */
public class DirectOut extends ModelNode {
    public Parameter<Integer> source;

    public DirectOut() {
        super("dirOut");
    }
}
