package lorviDex.tree;

import lorviDex.menu.Menu;

/**
 * Walks the parameters of a model tree in order: a child holding a parameter is visited and its
 * subtree is not searched, other children are searched depth first.
 */
public final class TreeWalker {

    /** Told of each node holding a parameter, with its position in the walk. */
    public interface Visitor {
        void visit(Menu node, int index);
    }

    private TreeWalker() {
    }

    /** Visits every parameter node below root; returns how many were visited. */
    public static int forEach(Menu root, Visitor visitor) {
        return walk(root, visitor, 0);
    }

    private static int walk(Menu node, Visitor visitor, int index) {
        for (Menu child : node.children()) {
            if (child.getValue() != null) {
                visitor.visit(child, index++);
            } else {
                index = walk(child, visitor, index);
            }
        }
        return index;
    }
}
