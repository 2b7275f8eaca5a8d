/*
 * Presents an insert slot as a routing effect whose channel choice is held in five hidden,
 * read-only bound values plus the inherited source. The constructor registers these bindings.
 * refresh resets them from the rack's region table, pointing channel values at the table stride
 * and slots at 0. getSlots, getDefaultSlot and onLinksChanged hand these values to the link
 * machinery, and onLinksChanged also resets any connection landing on the table offset or count.
 * Methods that read the rack config cast it to ChannelMapper, so the rack must hold one.
 */
package lorviDex.dynamics3;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.EffectBank;
import lorviDex.fx.ChannelMapper;
import lorviDex.fx.RegionLayout;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.params.ParamBinding;
import lorviDex.routing.RoutingGraph;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.pipeline.StageBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

public final class InsertSelectModule extends InsertEffect {

    /**
     * Grouped in the LinkItems below as source with primaryChannel, secondaryChannel with
     * primaryCount, and outputMode with outputCount.
     */
    private final Observables<Integer> primaryChannel;
    private final Observables<Integer> secondaryChannel;
    private final Observables<Integer> primaryCount;
    /**
     * Its target.stereo flag decides whether the second pair is refreshed and offered as a slot,
     * and whether the slot menu is compacted.
     */
    private final ChannelStrip settings;
    private final Observables<Integer> outputCount;
    private final Observables<Integer> outputMode;

    InsertSelectModule(StageBuilder<?> stageBuilder) {
        super(stageBuilder.node);

        settings = stageBuilder.result;
        // Starts at 17 until refresh replaces it with the table stride. Every binding here uses
        // category 17 and order 30, except outputMode, which uses 31.
        primaryChannel = Observables.of(17);
        ParamBinding binding = new ParamBinding(this, ParamIds.InsertParam.bypass, primaryChannel);
        binding.category = 17;
        binding.order = 30;
        // Unlike the four bindings that follow, this first one is not marked linked.
        binding.editable(false).hidden().register();
        // Source starts at slot 0, the same value refresh restores.
        setSource(Observables.of(0));
        primaryCount = Observables.of(17);
        binding = new ParamBinding(this, ParamIds.InsertParam.channels, primaryCount);
        binding.category = 17;
        binding.order = 30;
        binding.editable(false).linked().hidden().register();

        secondaryChannel = Observables.of(0);
        binding = new ParamBinding(this, ParamIds.InsertParam.secondaryChannel, secondaryChannel);
        binding.category = 17;
        binding.order = 30;
        binding.editable(false).linked().hidden().register();

        outputCount = Observables.of(17);
        binding = new ParamBinding(this, ParamIds.InsertParam.outputs, outputCount);
        binding.category = 17;
        binding.order = 30;
        binding.editable(false).linked().hidden().register();
        outputMode = Observables.of(0);
        binding = new ParamBinding(this, ParamIds.InsertParam.outputmode, outputMode);
        binding.category = 17;
        binding.order = 31;
        binding.editable(false).linked().hidden().register();
    }

    /** Binds the switch that puts the insert in; the same as {@link #setEnabled}. */
    public final void bindSource(Parameter<Boolean> in) {
        setEnabled(in);
    }

    @Override
    public void refresh() {
        ChannelMapper config = (ChannelMapper) rack.getConfig();
        RegionLayout table = config.regionTable;

        // Each value is set with this module as origin. The secondary pair is reset only in
        // stereo, so in mono it keeps whatever it last held.
        primaryChannel.setValue(table.stride(), this);
        source.setValue(0, this);
        if (settings.target.stereo) {
            primaryCount.setValue(table.stride(), this);
            secondaryChannel.setValue(0, this);
        }
        outputCount.setValue(table.stride(), this);
        outputMode.setValue(0, this);
    }

    @Override
    public boolean registerChild(Pair<Integer, Integer> item) {
        ChannelMapper config = (ChannelMapper) rack.getConfig();
        RegionLayout table = config.regionTable;

        int option = item.first;
        // Accepts only items whose first element equals the table stride; for example, with a
        // stride of 8, (8, x) returns true and (3, x) returns false.
        if (option == table.stride()) return true;
        else return false;
    }

    @Override
    public GroupList<OptionItem> getSlotMenu() {

        ChannelMapper config = (ChannelMapper) rack.getConfig();

        GroupList<OptionItem> groups = new GroupList<>();
        // Only visible groups from the config's group list 0 are kept before config.buildChannels
        // is applied to the list.
        for (OptionGroup optionGroup : config.getGroups(0)) {
            if (optionGroup.visible) {
                groups.add(optionGroup);
            }
        }
        config.buildChannels(groups);

        // In stereo, the compacted list replaces the built one.
        if (settings.target.stereo) {
            groups = groups.compact();
        }
        return groups;
    }

    @Override
    public GroupList<OptionItem> buildSlotMenu() {

        ChannelMapper config = (ChannelMapper) rack.getConfig();
        RegionLayout table = config.regionTable;

        GroupList<OptionItem> groups = new GroupList<>();
        // A None group keyed by the table stride, holding a single item 0, always comes first,
        // ahead of the config's built groups.
        OptionGroup noneGroup = new OptionGroup<>("None", table.stride());
        noneGroup.items.add(new OptionItem(0, "None"));
        groups.add(noneGroup);
        for (OptionGroup optionGroup : config.buildGroups()) {
            groups.add(optionGroup);
        }
        return groups;
    }

    @Override
    public LinkBase[] getSlots() {
        LinkBase[] slots;

        // Stereo offers a second slot built from the secondary pair; mono offers only the source
        // slot.
        if (settings.target.stereo) {
            slots = new LinkBase[2];
            slots[0] = new LinkItem(source, primaryChannel, "");
            slots[1] = new LinkItem(secondaryChannel, primaryCount, "");
        } else {
            slots = new LinkBase[1];
            slots[0] = new LinkItem(source, primaryChannel, "");
        }
        return slots;
    }

    @Override
    public LinkBase getDefaultSlot() {
        return new LinkItem(outputMode, outputCount, "");
    }

    @Override
    public int toSlotIndex(int slot) {
        // Returns -1 in four cases: a negative slot, no effect bank, a primary channel matching
        // neither table offset nor count, or an index past the bank's slots. At offset, slot 5
        // becomes 2 by integer halving. At count, slot 5 with 4 bank slots becomes 9. If offset
        // and count are equal, the offset rule wins.
        if (slot < 0) return -1;
        EffectBank bank = rack.effects;
        if (bank == null) return -1;

        ChannelMapper config = (ChannelMapper) rack.getConfig();
        RegionLayout table = config.regionTable;


        int channel = primaryChannel.get();

        int index = -1;
        if (channel == table.offset()) {
            index = slot/2;
        } else if (channel == table.count()) {
            index = slot + bank.getSlotCount();
        }

        if (index >= bank.slots.length) {
            return -1;
        }

        return index;
    }

    @Override
    public void onLinksChanged(LinkBase[] points, LinkBase head, LinkBase listener) {

        ChannelMapper config = (ChannelMapper) rack.getConfig();
        RegionLayout table = config.regionTable;

        RoutingGraph graph = new RoutingGraph();
        // The stride node is always single; the offset and count nodes are paired in stereo and
        // single otherwise.
        graph.addNode(new RoutingGraph.SingleNode(), table.stride());
        if (settings.target.stereo) {
            graph.addNode(new RoutingGraph.PairedNode(), table.offset());
            graph.addNode(new RoutingGraph.PairedNode(), table.count());
        } else {
            graph.addNode(new RoutingGraph.SingleNode(), table.offset());
            graph.addNode(new RoutingGraph.SingleNode(), table.count());
        }

        // Every connection whose endpoint is the table offset or count has its target reset to
        // channel stride and slot 0, with head1 as origin.
        graph.setLinkHandler((node, head1) -> {
            for (RoutingGraph.Connection conn : node.connections) {
                if (conn.endpoint.first == table.offset() || conn.endpoint.first == table.count()) {
                    conn.target.channelValue().setValue(table.stride(), head1);
                    conn.target.slotValue().setValue(0, head1);
                }
            }
        });

        // Routing runs only after the nodes and handler are set, with this module passed along.
        graph.route(points, head, listener, this);
    }
}
