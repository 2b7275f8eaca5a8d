/*
 * Binds a setting to any path in the data source's main dispatcher, outside the per-channel and
 * effects branches. activate calls refresh straight away, and resolveTarget always returns the
 * main dispatcher with the stored path, so binding depends only on whether that path exists.
 * createNode offers the top-level tree without the "ch" and "fx" entries.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.EventDispatcher;
import lorviDex.param.ParamNode;
import lorviDex.util.Pair;

public class ConsoleParam extends BoundParam {
    public ConsoleParam(Context ctx) {
        super("consoleParam", ctx);
    }

    @Override public final void setName(String name) {
        if (name != null) {
            // Only '*' and the phantom alias are rewritten here; the other rewrites ChannelParam
            // applies are not done.
            name = name.replace('*', '.').replace("phan", ParamIds.Aliases.PHANTOM);
        }
        super.setName(name);
    }

    @Override public final String getLabel() {
        return getDisplayName();
    }

    @Override public final void activate() {
        refresh();
    }

    @Override
    protected final Pair<EventDispatcher, String> resolveTarget() {
        // Never null, so refresh always goes on to bind, and an unknown path leaves the setting
        // inactive through attachBinding.
        return new Pair<>(host.getDataSource().dispatcher, path);
    }

    @Override
    public final ParamNode createNode() {
        final DataSource src = host.getDataSource();
        MenuItem root = src.dispatcher.asItem();
        // A new group is filled with the root's children so the "ch" and "fx" entries can be left
        // out of the offered tree.
        ItemGroup itemGroup = new ItemGroup();
        itemGroup.children().addAll(root.children());

        itemGroup.removeChild("ch");
        itemGroup.removeChild("fx");

        ParamNode tree = ChannelParam.buildTree(itemGroup, src.dispatcher);
        // An empty result from buildTree yields an empty node rather than a bare "Value" entry.
        if (tree == null) {
            return ParamNode.empty();
        }

        ParamNode root2 = ParamNode.empty();
        ParamNode pathNode = ParamNode.of("Value");
        pathNode.tag = "path";
        pathNode.needsSort = true;
        ParamNode withValue = root2.add(pathNode.addAll(tree.children));
        ParamNode followSof = ParamNode.ofPair("Follow SoF", "SoF");
        followSof.filter = 0;

        return withValue.add(followSof);
    }
}
