/*
 * A tree node holding an optional value and a mutable child list. addValue wraps a value in a new
 * child; both add methods return the parent, so chained calls add siblings.
 */
package lorviDex.model;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode<T> {
    public T value;
    public List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

    public TreeNode() {
    }

    public TreeNode(T value) {
        this.value = value;
    }

    public final TreeNode<T> addValue(T value) {
        TreeNode<T> node = new TreeNode<T>(value);
        children.add(node);
        return this;
    }

    public final TreeNode<T> addChild(TreeNode<T> node) {
        children.add(node);
        return this;
    }

    public final boolean hasChildren() {
        return children.size() > 0;
    }
}
