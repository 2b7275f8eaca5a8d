package lorviDex.band;

import lorviDex.menu.ModelNode;

/**
 * The node of a section and the filters below it, in order.
 */
public class BoneTree {
    private final ModelNode root;
    private final FilterNode[] children;

    public BoneTree(ModelNode root, FilterNode[] children) {
        this.root = root;
        this.children = children;
    }

    public final ModelNode root() {
        return this.root;
    }

    public final FilterNode[] children() {
        return this.children;
    }
}
