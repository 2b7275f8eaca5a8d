package lorviDex.treeview;

import lorviDex.element.Element;
import lorviDex.layout.LayoutNode;
import lorviDex.model.TreeNode;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of layout nodes as rows, one row per node in depth-first order, each row indented
 * by its depth; a node without a value takes no row but its children still show.
 */
public class TreeView extends BaseWidget {
    private final TreeNode<LayoutNode> root;
    private final List<LayoutNode> rows = new ArrayList<>();
    private final List<Integer> depths = new ArrayList<>();

    public TreeView(ScreenManager context, TreeNode<LayoutNode> root) {
        super(context);
        this.root = root;
        this.collect(root, 0);
        for (LayoutNode row : this.rows) {
            if (row instanceof Element) {
                this.addChild((Element) row);
            }
        }
    }

    private void collect(TreeNode<LayoutNode> node, int depth) {
        int childDepth = depth;
        if (node.value != null) {
            this.rows.add(node.value);
            this.depths.add(depth);
            childDepth = depth + 1;
        }
        for (TreeNode<LayoutNode> child : node.children) {
            this.collect(child, childDepth);
        }
    }

    /** The tree shown. */
    public final TreeNode<LayoutNode> getRoot() {
        return this.root;
    }

    @Override
    public float getPreferredHeight() {
        float height = 0f;
        for (LayoutNode row : this.rows) {
            height += row.getPreferredHeight() + Dimens.margin;
        }
        return height;
    }

    @Override
    public void layoutChildren() {
        float top = this.y;
        for (int i = 0; i < this.rows.size(); i++) {
            final LayoutNode row = this.rows.get(i);
            final float indent = this.depths.get(i) * Dimens.margin * 2f;
            final float height = row.getPreferredHeight();
            row.setBounds(this.x + indent, top, this.width - indent, height);
            top += height + Dimens.margin;
        }
    }
}
