package lorviDex.processing;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.options.Callback;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;

/**
 * An insert point whose effect is picked from the FX rack of the mixer, under the names the
 * insert choosers of a console family use: the on switch, the selection, the option list and
 * the transfer of a selection from another insert.
 */
public abstract class InsertSelector extends InsertEffect {
    /** The mixer whose rack the inserts point to; the same as {@link #rack}. */
    protected final DataSource<?> data;

    protected InsertSelector(DataSource<?> data) {
        super(data);
        this.data = data;
    }

    /** The same as {@link #setEnabled}. */
    public final void setOn(Parameter<Boolean> on) {
        this.setEnabled(on);
    }

    /** The same as {@link #setSource}. */
    public final void setSelection(Parameter<Integer> selection) {
        this.setSource(selection);
    }

    /** The options of the chooser; by default those of {@link InsertEffect#buildSlotMenu}. */
    public GroupList<OptionItem> createOptions() {
        return super.buildSlotMenu();
    }

    @Override
    public final GroupList<OptionItem> buildSlotMenu() {
        return this.createOptions();
    }

    /** The links of this insert; the same as {@link #getSlots}. */
    public final Callback[] getCallbacks() {
        return this.getSlots();
    }

    /** Whether the link of another insert points at what one of this insert's links points at. */
    public boolean transferFrom(Callback ctrl, InsertEffect phantom) {
        final Callback.Captured source = Callback.capture(ctrl);
        for (Callback slot : this.getCallbacks()) {
            if (this.transfer(source, Callback.capture(slot))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matchesAnySlot(LinkBase link, InsertEffect node) {
        return this.transferFrom(link, node);
    }

    /** Whether the source points at the active item, by the rule of {@link #matchSlots}. */
    protected final boolean transfer(Callback.Captured source, Callback.Captured active) {
        return this.matchSlots(active.toPair(), source.toPair());
    }
}
