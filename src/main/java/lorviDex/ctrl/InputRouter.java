/*
 * Drives an input routing insert. It keeps observable integer selectors shown as pinned menu rows
 * and builds option menus of source groups and effect racks. The chosen route is written back to
 * the session as a record. Link changes run through a RoutingGraph whose handlers set each point's
 * type and index, and a finish step zeroes some of them. Changes to sourceBOffset, the selector
 * this router listens to, are sent as a state event.
 */
package lorviDex.ctrl;

import lorviDex.observable.Observables;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.labels.RouterLabels;
import lorviDex.protocol.StateEvent;
import lorviDex.format.Format;
import lorviDex.graph.RoutingGraph;
import lorviDex.itemtree.MenuItem;
import lorviDex.records.RecordEnvelope;
import lorviDex.records.RouteSettings;
import lorviDex.multiplexer.RoutingMatrix;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.messages.MessageFactory;
import lorviDex.effects.EffectNode;
import lorviDex.session.BaseSession;
import lorviDex.strips.ChannelStrip;
import lorviDex.state.RouteState;
import lorviDex.util.Pair;
import lorviDex.wrap.ParamWrapper;

public final class InputRouter extends InsertEffect implements ParameterListener {
    /**
     * Each selector starts at 0. In dataChanged, sourceA, sourceB, sourceAOffset, outputLevel and
     * sourceBOffset fill mode, linkedMode, linkedIndex, group and channel in that order.
     */
    private final Parameter<Integer> sourceA;
    private final Parameter<Integer> sourceAOffset;
    private final Parameter<Integer> sourceB;
    private final Parameter<Integer> sourceBOffset;
    private final Parameter<Integer> outputLevel;
    private final ChannelStrip settings;

    public InputRouter(SqChannelContext context) {
        super(context.audio);
        this.settings = context.result;
        Parameter onParam = context.audio.factory.create(context.params.insertOnPath(), false);
        context.registry.register(onParam);
        this.registerChild(new ParamWrapper<>(onParam));
        this.sourceA = Observables.of(0);
        // Every row is category 17, order 30, not checkable and pinned. Only the sourceBOffset row
        // uses order 31, and only the outputLevel row skips clearCollapsed.
        MenuItem item = this.addRow(RouterLabels.sourceALabel, this.sourceA);
        item.category = 17;
        item.order = 30;
        item.setCheckable(false).clearCollapsed().setSeparator().setPinned();
        this.setSource(Observables.of(0));
        this.sourceB = Observables.of(0);
        item = this.addRow(RouterLabels.sourceBLabel, this.sourceB);
        item.category = 17;
        item.order = 30;
        item.setCheckable(false).clearCollapsed().setSeparator().setPinned();
        this.sourceAOffset = Observables.of(0);
        item = this.addRow(RouterLabels.sourceAOffsetLabel, this.sourceAOffset);
        item.category = 17;
        item.order = 30;
        item.setCheckable(false).clearCollapsed().setSeparator().setPinned();
        this.outputLevel = Observables.of(0);
        item = this.addRow(RouterLabels.outputLevelLabel, this.outputLevel);
        item.category = 17;
        item.order = 30;
        item.setCheckable(false).setSeparator().setPinned();
        this.sourceBOffset = Observables.of(0);
        item = this.addRow(RouterLabels.sourceBOffsetLabel, this.sourceBOffset);
        item.category = 17;
        item.order = 31;
        item.setCheckable(false).clearCollapsed().setSeparator().setPinned();
        this.sourceBOffset.addListener(this);
    }

    @Override
    public final void refresh() {
        // Zeroes the three pairs that getSlots and getDefaultSlot link. Each reset passes this as
        // origin, so it passes the null-origin check in dataChanged.
        this.resetSources(this.sourceA, this.source);
        this.resetSources(this.sourceB, this.sourceAOffset);
        this.resetSources(this.outputLevel, this.sourceBOffset);
    }

    @Override
    public final int toSlotIndex(int index) {
        // Returns the index unchanged only when it is non-negative, effect racks exist and sourceA
        // holds 43, and -1 in every other case. Example: index 2 gives 2 when sourceA is 43 and -1
        // when it is 0.
        if (index < 0) {
            return -1;
        } else {
            if (this.rack.effects == null) {
                return -1;
            }

            if (this.sourceA.get().intValue() == 43) {
                return index;
            }

            return -1;
        }
    }

    @Override
    public final boolean registerChild(Pair<Integer, Integer> pair) {
        // Accepts a pair only when its first value is 0; the second value is never read.
        if (pair.first.intValue() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final GroupList<OptionItem> buildSlotMenu() {
        // Builds the full menu in the group order None, Local, SLink, USB, IO Port, FX. None holds
        // one checked item with value 0.
        GroupList<OptionItem> menu = new GroupList<>();
        OptionGroup<OptionItem> group = new OptionGroup<>("None", 0);
        OptionItem noneItem = new OptionItem(0, "None");
        noneItem.checked = true;
        group.items.add(noneItem);
        menu.add(group);
        RoutingMatrix matrix = (RoutingMatrix) this.rack.optionSource();
        group = new OptionGroup<>("Local", 26, "Local");
        int next = 0;

        int i;
        // Local items take values 0 to localCount - 1, labelled from i + 1, then four fixed
        // values. With localCount 2 the values are 0, 1, 32, 33, 40 and 41.
        for (i = 0; i < matrix.localCount; ++i) {
            group.items.add(new OptionItem(next++, Format.format(i + 1)));
        }

        group.items.add(new OptionItem(32, "A"));
        group.items.add(new OptionItem(33, "B"));
        group.items.add(new OptionItem(40, "AES-L"));
        group.items.add(new OptionItem(41, "AES-R"));
        menu.add(group);
        group = new OptionGroup<>("SLink", 28, "SLink");

        // SLink and IO Port list 128 items each and USB lists 32, all valued from 0 and labelled
        // from i + 1.
        for (i = 0; i < 128; ++i) {
            group.items.add(new OptionItem(i, Format.format(i + 1)));
        }

        menu.add(group);
        group = new OptionGroup<>("USB", 29, "USB");

        for (i = 0; i < 32; ++i) {
            group.items.add(new OptionItem(i, Format.format(i + 1)));
        }

        menu.add(group);
        group = new OptionGroup<>("IO Port", 30, "IO");

        for (i = 0; i < 128; ++i) {
            group.items.add(new OptionItem(i, Format.format(i + 1)));
        }

        menu.add(group);
        group = new OptionGroup<>("FX", 43);
        EffectNode[] racks = this.rack.effects.slots;

        // This group has one item per rack slot, attached to that slot's node. rack.effects must
        // be set, and slots must hold at least getSlotCount entries.
        for (i = 0; i < this.rack.effects.getSlotCount(); ++i) {
            group.items.add((new OptionItem(i, "Rack " + (i + 1))).attach(racks[i], 0));
        }

        menu.add(group);
        return menu;
    }

    @Override
    public final GroupList<OptionItem> getSlotMenu() {
        // Gives the option source's group 0, then an FX group keyed 24 with every rack item
        // checked. Stereo targets get the compacted form of this menu.
        OptionSource options = this.rack.optionSource();
        GroupList<OptionItem> menu = new GroupList<>();
        menu.add(options.group(0));
        OptionGroup<OptionItem> group = new OptionGroup<>("FX", 24);
        EffectNode[] racks = this.rack.effects.slots;

        for (int i = 0; i < this.rack.effects.getSlotCount(); ++i) {
            OptionItem item = (new OptionItem(i, "Rack " + (i + 1))).attach(racks[i], 0);
            item.checked = true;
            group.items.add(item);
        }

        menu.add(group);
        if (this.settings.target.stereo) {
            return menu.compact();
        }

        return menu;
    }

    @Override
    public final LinkBase[] getSlots() {
        // Stereo targets expose two links, source with sourceA and sourceAOffset with sourceB. All
        // other targets expose only the first.
        return this.settings.target.stereo ? new LinkItem[]{new LinkItem(this.source, this.sourceA, ""), new LinkItem(this.sourceAOffset, this.sourceB, "")} : new LinkItem[]{new LinkItem(this.source, this.sourceA, "")};
    }

    @Override
    public final LinkBase getDefaultSlot() {
        return new LinkItem(this.sourceBOffset, this.outputLevel, "");
    }

    @Override
    public final void onLinksChanged(LinkBase[] points, final LinkBase selected, LinkBase link) {
        // Handlers are keyed 0, 24 and 43. The key-43 handler writes type 24 to the selected point
        // and 43 to every other entry. It gives every entry the selection's value as its index and
        // passes the handler's origin along.
        RoutingGraph graph = new RoutingGraph();
        graph.addHandler(new RoutingGraph.ClearHandler(), 0);
        graph.addHandler(new RoutingGraph.FxHandler(), 24);
        graph.addHandler((state, origin) -> {
            for (RoutingGraph.Entry entry : state.entries) {
                int group = 43;
                if (entry.point == selected) {
                    group = 24;
                }

                entry.point.typeParam().set(group, origin);
                entry.point.indexParam().set(state.selection.value, origin);
            }
        }, 43);
        // After the run, entries whose own selection group is 43 or 24 have both parameters
        // zeroed, with this as origin. Entries in other groups keep what the handlers wrote.
        graph.onFinish((state, origin) -> {
            for (RoutingGraph.Entry entry : state.entries) {
                if (entry.selection.group.intValue() != 43 && entry.selection.group.intValue() != 24) {
                    continue;
                }

                this.resetSources(entry.point.typeParam(), entry.point.indexParam());
            }
        });
        graph.run(points, selected, link, this);
    }

    private void resetSources(Parameter<Integer> groupParam, Parameter<Integer> valueParam) {
        groupParam.set(0, this);
        valueParam.set(0, this);
    }

    @Override
    public final void dataChanged(Object value, Object origin) {
        BaseSession<?, ?> session;
        // Sends only when an origin is given and the session is not ready; a null origin or a
        // ready session sends nothing.
        if (origin != null && !(session = this.rack.session()).isReady()) {
            RouteState state = (RouteState) session.getConfig();
            MessageFactory messages = state.messages;
            // The record fetched under 14 is filled field by field. linkedMode and linkedIndex are
            // written only for stereo targets, so for other targets they keep whatever the record
            // already holds.
            RouteSettings routeSettings = (RouteSettings) messages.registry.get(14);
            routeSettings.targetIndex = this.settings.target.index;
            routeSettings.mode = this.sourceA.get().intValue();
            routeSettings.sourceIndex = this.source.get().intValue();
            if (this.settings.target.stereo) {
                routeSettings.linkedMode = this.sourceB.get().intValue();
                routeSettings.linkedIndex = this.sourceAOffset.get().intValue();
            }

            routeSettings.group = this.outputLevel.get().intValue();
            routeSettings.channel = this.sourceBOffset.get().intValue();
            RecordEnvelope message = (RecordEnvelope) messages.createField(3);
            message.record = routeSettings;
            state.send((StateEvent) message);
        }

    }
}
