/*
 * Shows a ParamNode tree as a row of choice columns, one per depth, where each column lists the
 * children of the node chosen to its left. Each choice is written into the shared JsonObject under
 * the parent node's tag. One Integer observable per depth holds the chosen index. The constructor
 * first preselects the path that matches values already in the context, then builds the columns,
 * then re-sets every index with a null source so the listeners fill the lower columns. A
 * ChoiceListener at each depth walks the path from the root, stores the chosen child's data,
 * refills the next column and resets its index to 0, which cascades down the levels.
 */
package lorviDex.midirouting;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.config.ConfigArray;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamNode;
import lorviDex.observable.Observables;
import lorviDex.ui.Dimens;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.choice.ChoiceColumn;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceTree extends BaseWidget
{
    /**
     * Shared with the caller, and every handled selection is written into it.
     */
    private final JsonObject context;
    private final ParamNode tree;

    /**
     * One column per depth, package-visible so MidiRoutingModule can use its size as a row weight.
     */
    final List<ChoiceColumn> childLayers = new ArrayList<>();

    /**
     * One index per depth. Example: a root with children and grandchildren gives maxDepth 2, so
     * there are two selectors.
     */
    private final List<Parameter<Integer>> selectors = new ArrayList<>();

    public ChoiceTree(ScreenManager screenManager, JsonObject context, ParamNode tree)
    {
        super(screenManager);
        sizeHint.width = -1;
        sizeHint.height = Dimens.itemSize;

        this.context = context;
        this.tree = tree;
        int maxDepth = maxDepth(tree, 0);

        for (int i = 0; i < maxDepth; i++)
        {
            Observables<Integer> selector;

            (selector = Observables.of(0)).addListener(new ChoiceListener(i));
            selectors.add(selector);
        }

        selectPath(tree, 0);
        buildLayers(tree, 0);

        // Set the selections again without a source so the listeners fill the lower columns
        List<Integer> targetIndices = new ArrayList<>();
        for (Parameter<Integer> selector : selectors)
            targetIndices.add(selector.get());

        // Re-set top-down: each level's cascade resets the levels below it to 0, and the next pass
        // of the loop then restores that level's stored index.
        for (int i = 0; i < targetIndices.size(); i++)
            selectors.get(i).set(targetIndices.get(i), null);
    }

    /**
     * Depth of the deepest leaf, counting from the given depth; a root with no children gives 0,
     * so no selectors or columns are made.
     */
    private int maxDepth(ParamNode node, int depth)
    {
        int max = depth;
        for (ParamNode child : node.children)
            max = Math.max(maxDepth(child, depth + 1), max);

        return max;
    }

    /**
     * Returns whether a child at this depth could be chosen from the context. On success it sets
     * that depth's selector with this as the source, so the listeners stay quiet, and it recurses
     * into the chosen child. A leaf returns false.
     */
    private boolean selectPath(ParamNode node, int depth)
    {
        if (node.children.size() == 0)
            return false;

        Parameter<Integer> selectParam = selectors.get(depth);
        int selectedIndex = -1;

        // An untagged node stores nothing itself, so it chooses the child whose own subtree
        // matched. If several children match, the last one wins because the loop does not break.
        if (node.tag == null)
        {
            int searchIndex = 0;
            for (ParamNode child : node.children)
            {
                if (selectPath(child, depth + 1))
                    selectedIndex = searchIndex;

                searchIndex++;
            }

            if (selectedIndex != -1)
                selectParam.set(selectedIndex, this);

            return selectedIndex != -1;
        }

        ConfigArray contextValue;
        // When the tag's entry passes isType(32), it is read as an int and compared with Integer
        // child data, with Integer.MIN_VALUE as the read default.
        if ((contextValue = context.getEntry(node.tag)) != null && contextValue.isType(32))
        {
            int contextInt = context.getInt(node.tag, Integer.MIN_VALUE);

            for (int i = 0; i < node.children.size(); i++)
            {
                Object data = node.children.get(i).data;
                if (data instanceof Integer && (Integer)data == contextInt)
                {
                    selectedIndex = i;
                    break;
                }
            }
        }
        else
        {
            int searchIndex = 0;

            // Otherwise, children with no data are tried by recursion, and children with data are
            // compared with the context string for the tag; if there is no string, the current
            // position is taken.
            for (ParamNode child : node.children)
            {
                if (child.data == null)
                {
                    if (selectPath(child, depth + 1))
                    {
                        selectedIndex = searchIndex;
                        break;
                    }

                    searchIndex++;
                }
                else
                {
                    String contextString;
                    if ((contextString = context.getString(node.tag, null)) == null)
                    {
                        selectedIndex = searchIndex;
                        break;
                    }
                    else
                    {
                        if (child.data.equals(contextString))
                        {
                            selectedIndex = searchIndex;
                            break;
                        }

                        searchIndex++;
                    }
                }
            }
        }

        if (selectedIndex != -1)
        {
            selectParam.set(selectedIndex, this);
            if (selectedIndex >= node.children.size())
                return false;

            selectPath(node.children.get(selectedIndex), depth + 1);
        }

        return selectedIndex != -1;
    }

    /**
     * The first node reached at a depth, in depth-first order, creates that depth's column from
     * its own children. Later nodes at the same depth add no column, and the listeners refill the
     * options when the selection changes.
     */
    private void buildLayers(ParamNode node, int depth)
    {
        if (node.children.size() == 0)
            return;

        if (depth >= childLayers.size())
        {
            ChoiceColumn controller = new ChoiceColumn(screen);
            for (ParamNode child : node.children)
                controller.addOption(child.label);

            childLayers.add(controller);
            addChild(controller);
            controller.bind(selectors.get(depth));
        }

        for (ParamNode child : node.children)
            buildLayers(child, depth + 1);
    }

    @Override
    public final void layoutContent()
    {
        Container row;
        (row = new RowContainer(Container.END, Dimens.padding)).gravity = Container.CENTER;

        for (Element choice : childLayers)
            row.add(choice);

        row.build();
        row.layout(x, y, width, height);
    }

    final class ChoiceListener implements ParameterListener
    {
        private final int level;

        ChoiceListener(int level)
        {
            this.level = level;
        }

        @Override
        public final void dataChanged(Object data, Object source)
        {
            int childIndex = (Integer)data;
            // Sets made by selectPath carry the tree as their source and are skipped, so only user
            // picks and null-source sets are handled.
            if (source == owner())
                return;

            ChoiceTree topLevel = owner();
            ParamNode currentNode = topLevel.tree;
            ParamNode childNode = null;

            // Walks from the root along the indices chosen at shallower levels to reach the node
            // this column lists. If a stored index is past the end, that level's column is emptied
            // and the walk stops. Example: with indices [1, 0], level 2 lists
            // root.children[1].children[0].children.
            if (level > 0)
            {
                for (int i = 0; i < level; i++)
                {
                    int selected;
                    if ((selected = topLevel.selectors.get(i).get()) >= currentNode.children.size())
                    {
                        topLevel.childLayers.get(i).clearOptions();
                        break;
                    }

                    currentNode = currentNode.children.get(selected);
                }
            }

            if (childIndex < currentNode.children.size())
            {
                childNode = currentNode.children.get(childIndex);
                // Only a tagged parent records a value. String, Integer and Boolean data are
                // stored under the tag, and any other data leaves the context unchanged.
                if (currentNode.tag != null)
                {
                    if (childNode.data instanceof String)
                        topLevel.context.put(currentNode.tag, (String)childNode.data);
                    else if (childNode.data instanceof Integer)
                        topLevel.context.put(currentNode.tag, (Integer)childNode.data);
                    else if (childNode.data instanceof Boolean)
                        topLevel.context.put(currentNode.tag, (Boolean)childNode.data);
                }
            }

            int nextLevelIndex;

            // The deepest level has no next column. Otherwise the next column is refilled with the
            // chosen child's labels, or left empty when the index was out of range. Its index is
            // then reset to 0 with a null source, which runs that level's listener and cascades
            // down.
            if ((nextLevelIndex = level + 1) != topLevel.childLayers.size())
            {
                ChoiceColumn nextLayer;
                (nextLayer = topLevel.childLayers.get(nextLevelIndex)).clearOptions();

                if (childNode != null)
                {
                    for (ParamNode child : childNode.children)
                        nextLayer.addOption(child.label);
                }

                topLevel.selectors.get(nextLevelIndex).set(0, null);
            }
        }

        private ChoiceTree owner()
        {
            return ChoiceTree.this;
        }
    }
}
