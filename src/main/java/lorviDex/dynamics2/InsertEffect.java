/*
 * Models an insert point whose source parameter selects an FX rack slot, keeping a child node
 * keyed fx pointed at that slot. setSource binds the source row and registers a SlotListener,
 * which reroutes on each change. Rerouting rebuilds the slot menu, looks up the current source
 * value, then either opens a SlotEditor on the rack bank and adds an fx child holding a scoped
 * node of the slot and a hidden slot index, or closes the editor and removes fx. The slot helpers
 * compare links as integer pairs and reject pairs whose second value is 0 or Integer.MIN_VALUE.
 */
package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;
import lorviDex.editing.SlotEditor;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.itemtree.MenuItem;
import lorviDex.links.LinkKeys;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.menu.ModelNode;
import lorviDex.menu.ScopedNode;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.persist.Persist;
import lorviDex.util.Pair;

/**
 * Effect insert point, routed to a slot of the FX rack.
 */
public class InsertEffect extends ModelNode {

    public InsertEffect(DataSource<?> rack) {
        this.rack = rack;
        asItem().label = "Insert";
    }

    protected final DataSource<?> rack;

    /** The menu item of the insert; the same as {@link #asItem()}. */
    public final MenuItem item() {
        return asItem();
    }

    @Persist(key = "ins.on")
    public Parameter<Boolean> enabled;

    public final void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        bind(ParamIds.ENABLED, enabled);
    }

    @Persist(key = "ins.pos")
    public Parameter<Integer> position;

    @Persist(key = "ins.src")
    public Parameter<Integer> source;

    /** The listeners of the changes of the insert (see {@link lorviDex.inserts.ChangeList}). */
    public final lorviDex.inserts.ChangeList changes = new lorviDex.inserts.ChangeList();

    /** The meter point of the insert; the strip builder sets the strip's send meter if none is set. */
    public lorviDex.help.HelpInfo routing;

    /** The same as {@link #setEnabled}: the switch that puts the insert in. */
    protected final void registerChild(Parameter<Boolean> enabled) {
        setEnabled(enabled);
    }

    /** A row of the insert: the value under the key; the same as {@link #bind(String, Parameter)}. */
    protected final MenuItem addRow(String key, Parameter<?> value) {
        return bind(key, value);
    }

    public final void setSource(Parameter<Integer> source) {
        this.source = source;
        // source is stored before the listener is added, so the getSlots call in routeSlot finds
        // the one slot it reads.
        MenuItem src = bind(ParamIds.InsertParam.SOURCE, source);
        src.category = 17;
        src.order = 30;
        src.setCheckable(false).clearCollapsed().setPinned().setSeparator();
        source.addListener(new SlotListener(this));
    }

    /**
     * Registered on source by setSource and handed to each SlotEditor it opens, so both value
     * changes and menu changes re-run routeSlot.
     */
    static final class SlotListener
            implements ParameterListener, Listener {

        private final InsertEffect ins;

        private SlotListener(InsertEffect ins) { this.ins = ins; }

        @Override public final void dataChanged(Object value, Object origin) {
            routeSlot();
        }

        @Override public final void onChange(Menu target, String key, Object value) {
            if (slotEditor != null) { slotEditor.close(); }
            routeSlot();
        }

        private void routeSlot() {
            GroupList slotMenu = ins.buildSlotMenu();
            LinkBase slot = ins.getSlots()[0];
            // The slot's index parameter gives the selected unit id; a type parameter, when
            // present, narrows the lookup to unit and type.
            int unitId = (Integer) slot.indexParam().get();
            Parameter p = slot.typeParam();
            Pair match = p != null
                    ? slotMenu.find(unitId, ((Integer) p.get()).intValue())
                    : slotMenu.findUnit(unitId);

            // check the selected option
            if (match == null) {
                // A value with no matching option, an option with no target, such as the None
                // entry built without withTarget, or a null target node all clear the fx child.
                resetSlot();
                return;
            }
            // check the option's target
            Pair v = ((OptionItem) match.second).target;
            if (v == null) {
                resetSlot();
                return;
            }
            // get target node
            EffectNode fx = (EffectNode) v.first;
            if (fx == null) {
                resetSlot();
                return;
            }
            // get target slot index of slot bank
            int unit = fx.getIndex();
            // For options from buildSlotMenu this is the 0 passed to withTarget.
            int slotIndex = (Integer) v.second;

            EffectBank bank = ins.rack.effects;
            // The scoped node wraps the bank slot at fx's own index, looked up again in the rack's
            // bank rather than using fx itself.
            EffectNode target = bank.slots[unit];

            // change context
            if (slotEditor != null) {
                slotEditor.close();
            }

            // The editor is kept so the next route or reset can close it before a new one opens.
            slotEditor = new SlotEditor(fx.asItem().key, this);
            slotEditor.open(bank);

            ScopedNode menu = new ScopedNode(target);
                menu.info2.key = LinkKeys.FX.key;
            ModelNode d = new ModelNode();
                d.asItem().key = "fx";
                d.addChild(menu, false);
                d.bind("slot", Observables.of(Integer.valueOf(slotIndex)))
                        .setCheckable(false).setHidden();
            // The child is keyed fx, the key resetSlot removes.
            ins.addChild(d, true);
        }

        private SlotEditor slotEditor;

        private void resetSlot() {
            if (slotEditor != null) {
                slotEditor.close();
            }
            ins.removeChild("fx", true);
        }
    }

    public int toSlotIndex(int midi) {
        // MIDI value 0 means no slot and gives -1; others shift down by one, so 3 gives slot index
        // 2.
        return midi == 0 ? -1 : midi - 1;
    }

    public LinkBase[] getSlots() {
        // With no source there are no slots; otherwise one link wraps source.
        if (source == null)
            return new LinkBase[0];
        return new LinkBase[]{ new LinkItem(source, "") };
    }

    public void onLinksChanged(LinkBase[] slots,
                               LinkBase selected, LinkBase link) { }

    public LinkBase getDefaultSlot() { return null; }

    /** The same as {@link #getDefaultSlot()}. */
    public final LinkBase getLink() { return getDefaultSlot(); }

    public GroupList<OptionItem> getSlotMenu() { return buildSlotMenu(); }

    public GroupList<OptionItem> buildSlotMenu() {
        // A new menu is built on every call: None with option 0, then FX with options 1 to the
        // slot count, option i targeting rack slot i-1; with 4 slots the values run 0 to 4.
        GroupList g = new GroupList<>();
        // off
        OptionGroup noneGroup = new OptionGroup<>("None", 0);
        noneGroup.items.add(new OptionItem(0, "None"));
        g.addGroup(noneGroup);
        // rack
        OptionGroup rackGroup = new OptionGroup<>("FX", 1);
        g.addGroup(rackGroup);
        EffectBank fx = rack.effects;
        for (int i = 1; i <= fx.getSlotCount(); i++) {
            rackGroup.items.add(new OptionItem(i, "Rack " + i).withTarget(fx.slots[i - 1], 0));
        }
        return g;
    }

    public void refresh() {
        // 0 is the value buildSlotMenu gives the None option.
        source.set(Integer.valueOf(0), this);
    }

    public boolean matchesAnySlot(LinkBase link, InsertEffect node) {
        Pair<Integer, Integer> t = LinkBase.toPair(link);
        for (LinkBase slot : getSlots()) {
            Pair<Integer, Integer> m = LinkBase.toPair(slot);
            if (matchSlots(m, t)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSlotOf(LinkBase slot) {
        return matchSlots(LinkBase.toPair(getDefaultSlot())
                , LinkBase.toPair(slot));
    }

    protected final boolean matchSlots(Pair<Integer, Integer> m,
                                       Pair<Integer, Integer> t) {
        // Equal pairs still fail when their second value is 0 or Integer.MIN_VALUE: (3,1) against
        // (3,1) matches, (3,0) against (3,0) does not.
        boolean b = m.first.equals(t.first)
                && m.second.equals(t.second);
        if (!b) return false;
        return !registerChild(m);
    }

    protected boolean registerChild(Pair<Integer, Integer> val) {
        // This overload binds nothing; it only tests the second value, and overriding it changes
        // which equal pairs matchSlots rejects.
        return val.second.intValue() == 0
                || val.second.intValue() == Integer.MIN_VALUE;
    }
}
