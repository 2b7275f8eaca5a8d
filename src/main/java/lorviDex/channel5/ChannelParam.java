/*
 * Binds a setting to a parameter of one channel strip. applySource picks the strip, resolveTarget
 * turns the configured path into a name inside that strip's listeners, and the refresh/rebind
 * chain inherited from BoundParam does the binding. When followSof is set, activate subscribes to
 * the layer host's bus parameter, and each change of it calls refresh again with a new index.
 * While the enabled state is set, strip changes are held back and applied once it clears.
 * buildNode builds the tree of paths a user can choose, grouping children by the generic options
 * of a model-backed child.
 */
package lorviDex.channel5;

import lorviDex.choice.Choice;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.dynamics2.ParamIds;
import lorviDex.paramaddress.ParamPathMapper;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.EventDispatcher;
import lorviDex.menu.Menu;
import lorviDex.menu.ModelNode;
import lorviDex.menu.PathJoiner;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.ParamNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches parameter changes from a bound channel strip
 */
public abstract class ChannelParam extends BoundParam implements ParameterListener {
    public ChannelParam(String name, Context ctx) {
        super(name, ctx);
    }

    /**
     * The strip asked for most recently; it differs from channel only while a change is deferred.
     */
    private ChannelStrip requestedChannel;
    ChannelStrip channel;
    /**
     * The bus index used at the last applySource; -1 when not following the bus parameter.
     */
    protected int sofIndex = -1;

    public boolean followSof;

    private Parameter<Integer> sofHandle;
    /**
     * Set while enabled; in this state applySource only records the request.
     */
    private boolean deferred;
    /**
     * Normalises the path before storing it. For example "mix*lvl_3" becomes "mix.lvl": '*'
     * becomes '.', and the first underscore followed by digits is removed. A result from
     * ParamPathMapper replaces the rewritten name.
     */
    @Override
    public final void setName(String name) {
        if (name != null) {
            name = name.replace('*', '.').replace("phan", ParamIds.Aliases.PHANTOM)
                    .replace("peq.band.-1", "peq.selBand").replaceFirst("_\\d+", "");
            String mapped = ParamPathMapper.mapControlPath(name);
            if (mapped != null) {
                name = mapped;
            }
        }
        super.setName(name);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // When the enabled state clears and a different strip is waiting, that strip is applied
        // now. Every other call just records the new enabled state as the deferral flag.
        if (deferred && !enabled && requestedChannel != channel) {
            deferred = false;
            applySource(requestedChannel);
        } else {
            deferred = enabled;
        }
    }

    @Override
    public void activate() {
        // The subscription must happen before bindUnit, so resolveSofIndex already sees the handle
        // when the first binding resolves its target.
        if (followSof) {
            sofHandle = host.getLayerHost().getBusParam();
            sofHandle.addListener(this);
        }
        bindUnit();
    }

    protected abstract void bindUnit();

    protected final void applySource(ChannelStrip newSource) {
        requestedChannel = newSource;
        // While deferred, only requestedChannel changes; the current binding stays until
        // onEnabledChanged applies the request.
        if (deferred) return;
        // The relay is detached from the old strip before channel is replaced, because disconnect
        // removes it from whatever channel holds at that moment.
        relay.disconnect();
        sofIndex = resolveSofIndex();
        channel = newSource;
        super.reset();
        refresh();
    }

    @Override
    public void reset() {
        // Drops the bus subscription and the strip-name relay before the inherited reset releases
        // the target binding.
        if (sofHandle != null) {
            sofHandle.removeListener(this);
            sofHandle = null;
        }
        relay.disconnect();
        channel = null;
        super.reset();
    }

    /**
     * Listens to the bound strip's config.name and re-dispatches each change with (false,
     * true). linked ensures expandTemplate adds it at most once.
     */
    final class Relay implements ParameterListener {
        boolean linked = false;

        private Relay() {}

        final void disconnect() {
            if (channel == null) {
                return;
            }
            // Removes the outer relay field, which is this same instance.
            channel.config.name.removeListener(relay);
            linked = false;
        }

        @Override
        public final void dataChanged(Object newValue, Object source) {
            dispatch(false, true, source, 0);
        }
    }
    final Relay relay = new Relay();

    @Override
    public final String expandTemplate(String prefix) {
        String template = super.expandTemplate(prefix);

        final ChannelStrip directReceiver = channel;

        // [chnumShort] becomes the strip's zero-based target index plus one, so index 0 shows "1";
        // without a strip it is removed.
        if (template.contains("[chnumShort]")) {
            if (directReceiver == null) {
                template = template.replace("[chnumShort]", "");
            } else {
                template = template.replace("[chnumShort]", String.valueOf(directReceiver.target.index + 1));
            }
        }

        // [chnum] uses the number text from the strip's name configuration.
        if (template.contains("[chnum]")) {
            if (directReceiver == null) {
                template = template.replace("[chnum]", "");
            } else {
                template = template.replace("[chnum]", directReceiver.config.name.getNumberText());
            }
        }

        // Only templates that show the strip name subscribe to name changes, and the linked flag
        // keeps repeated expansions from adding the relay twice.
        if (template.contains("[chname]")) {
            if (directReceiver != null) {
                final Relay relayDest = relay;
                if (!relayDest.linked) {
                    directReceiver.config.name.addListener(relayDest);
                    relayDest.linked = true;
                }
                template = template.replace("[chname]", directReceiver.toString());
            } else {
                template = template.replace("[chname]", "");
            }
        }

        return template;
    }

    @Override
    public final String getLabel() {
        return "CH " + getDisplayName();
    }

    @Override
    protected final Pair<EventDispatcher, String> resolveTarget() {
        // A missing or inactive strip gives null, which makes refresh clear the binding.
        if (channel == null || !channel.isActive()) {
            return null;
        }

        int channelIndex = resolveSofIndex();
        String name = path;

        // With bus index -2 or -4, "mix.lvl" is sent to a section level or a preamp key; all other
        // indexes put the three mix paths under levelData at that index, and other paths pass
        // through unchanged.
        if (channelIndex == -2 && name.equals("mix.lvl")) {
            name = PathJoiner.joinPath(ParamIds.MixIds.SECTION, ParamIds.LEVEL);
        } else if (channelIndex == -4 && name.equals("mix.lvl")) {
            name = PathJoiner.joinPath("preamp", ParamIds.PreampIds.KEY);
        } else {
            switch (name) {
                case "mix.lvl":           name = PathJoiner.joinPath("levelData", channelIndex, "level"); break;
                case "mix.pan":           name = PathJoiner.joinPath("levelData", channelIndex, ParamIds.LevelIds.PAN); break;
                case "mix.on":            name = PathJoiner.joinPath("levelData", channelIndex, ParamIds.LevelIds.ON); break;
            }
        }

        return new Pair<>(channel.listeners, name);
    }

    @Override
    public ParamNode createNode() {
        MenuItem root = host.getDataSource().getItemGroup();
        ParamNode tree = buildNode(root, host.getDataSource().dispatcher, null, 0);

        ParamNode root2 = ParamNode.empty();
        ParamNode pathNode = ParamNode.of("Value");
        pathNode.tag = "path";
        pathNode.needsSort = true;
        ParamNode withValue = root2.add(pathNode.addAll(tree.children));
        ParamNode followSof = ParamNode.ofPair("Follow SoF", "SoF");
        followSof.filter = 0;

        return withValue.add(followSof);
    }

    @Override
    public ChannelStrip getDescriptor() {
        return channel;
    }

    @Override
    public void readConfig(JsonObject context) {
        super.readConfig(context);
        context.put("SoF", followSof);
    }

    @Override
    public void writeConfig(JsonObject context) {
        followSof = context.getBoolean("SoF", followSof);
        super.writeConfig(context);
    }

    protected int resolveSofIndex() {
        // -1 means either not following or not subscribed yet.
        return (followSof && sofHandle != null) ? sofHandle.getValue() : -1;
    }

    public static ParamNode buildTree(ItemGroup root, EventDispatcher model) {
        return buildNode(root, model, null, 0);
    }

    /**
     * The path is built from item keys joined with dots, starting below depth 0, so the root key
     * never appears. Visible items become leaves that carry the path. Other items become groups,
     * and a group is returned only if it has children, otherwise null.
     */
    private static ParamNode buildNode(MenuItem item, ModelNode model, String rootPath, int depth) {
        final String path;
        if (depth > 0) {
            path = rootPath == null ? item.key : rootPath + "." + item.key;
        } else {
            path = rootPath;
        }

        if (item.isVisible()) {
            ParamNode node = ParamNode.of(item.getDisplayLabel());
            node.data = path;
            node.filter = item.alignment;
            return node;
        }

        ParamNode node = ParamNode.of(item.getDisplayLabel());
        node.tag = "path";
        node.needsSort = true;
        node.sortByIndex = item.isValid();

        List<Pair<Integer, ParamNode>> genericNodes = new ArrayList<>();
        ParamNode current = node;

        int genericOption = -1;

        // Initialize generic indices
        for (MenuItem element : item.children()) {
            if (!element.isCheckable()) {
                continue;
            }

            if (element.modelRef != null) {
                Menu elem = model.childOrNull(element.modelRef.name);
                if (elem == null) {
                    continue;
                }

                Choice[] choices = elem.getValue().getContext().getChoices();
                genericOption = choices[0].value;

                Pair<Integer, ParamNode> optionZero = new Pair<>(genericOption, ParamNode.of("Generic"));
                optionZero.second.tag = "path";
                genericNodes.add(optionZero);

                for (int j = 1; j < choices.length; j++) {
                    Choice option = choices[j];
                    ParamNode optionItem = ParamNode.of(option.label);
                    optionItem.tag = "path";
                    Pair<Integer, ParamNode> secElem = new Pair<>(option.value, optionItem);
                    genericNodes.add(secElem);
                }
                current = genericNodes.get(0).second;
                break;
            }
        }

        // Each built child goes to the option nodes whose values match its model ids, or to
        // current when it has no model reference. A match with the generic option adds it to
        // current and stops scanning that child's ids.
        for (MenuItem element : item.children()) {
            if (!element.isCheckable()) {
                continue;
            }

            ParamNode n = buildNode(element, model, path, depth + 1);
            if (n == null) {
                continue;
            }

            if (element.modelRef != null) {
                for (int f : element.modelRef.ids) {
                    if (f == genericOption) {
                        current.add(n);
                        break;
                    }

                    for (Pair<Integer, ParamNode> arrayItem : genericNodes) {
                        if (f == arrayItem.first) {
                            arrayItem.second.add(n);
                        }
                    }
                }
            } else {
                current.add(n);
            }
        }

        // Option nodes are attached only if they received children, so empty choices do not
        // appear.
        for (Pair<Integer, ParamNode> arrayItem : genericNodes) {
            if (!arrayItem.second.children.isEmpty()) {
                arrayItem.second.needsSort = true;
                node.add(arrayItem.second);
            }
        }

        if (node.children.isEmpty()) {
            return null;
        }

        return node;
    }

    @Override
    public void dataChanged(Object newValue, Object source) {
        // Bus parameter changes rebind only while followSof is set.
        if (followSof) {
            refresh();
        }
    }
}
