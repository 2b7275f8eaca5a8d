/*
 * Drives a show surface made of numbered slots. The constructor creates one SlotState per slot and
 * registers three integer parameters whose ids come from the Assembler service. The selector
 * parameter clears a slot's value when it reports that slot's index. Navigation and naming calls
 * become Assembler commands or state updates sent through the host's channel, and naming does
 * nothing while offline.
 */
package lorviDex.presets3;

import lorviDex.surface.CustomSurface;
import lorviDex.assembler.Assembler;
import lorviDex.channel6.DataSource;
import lorviDex.commands.Commands;
import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.state.RouteState;
import lorviDex.surface.Slot;
import lorviDex.surface.SlotState;
import lorviDex.show.ShowView;
import lorviDex.surface.SurfaceBase;

@CustomSurface(name = "show")
public class ShowPanel
        extends SurfaceBase
        implements ShowView {
    private final DataSource<?> host;
    public final ObservableList<SlotState> slots = new ObservableList<>();
    public final Parameter<Integer> secondaryControl;
    public final Parameter<Integer> primaryControl;
    /**
     * Looked up once in the constructor; used for parameter ids, navigation messages and slot
     * naming.
     */
    private final Assembler paramTable;

    public ShowPanel(DataSource<?> channel, int slotCount) {
        this.host = channel;
        this.paramTable = channel.services.get(Assembler.class);
        // Checked only when assertions are enabled; otherwise a missing service fails at the first
        // getPrimaryParamId call.
        assert (this.paramTable != null);
        int i = 0;
        while (i < slotCount) {
            this.slots.add(new SlotState(i));
            ++i;
        }
        Parameter<Integer> primary =
                this.primaryControl = this.host.parameters.createParameter(this.paramTable.getPrimaryParamId(), 0);
        this.host.getChannel().register(primary);
        Parameter<Integer> secondary =
                this.secondaryControl = this.host.parameters.createParameter(this.paramTable.getSecondaryParamId(), 0);
        this.host.getChannel().register(secondary);
        Parameter selector =
                this.host.parameters.createParameter(this.paramTable.getSelectorParamId(), 0);
        this.host.getChannel().register(selector);
        selector.addListener((ParameterListener<Integer>) (index, source) -> {
            // Indices that are negative or at least the slot count are ignored so the get below
            // cannot throw; index 5 with 5 slots is dropped.
            if (index < 0) return;
            if (index >= this.slots.size()) return;
            this.slots.get(index).param.setValue((String) null, (Object) null);
        });
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final <T extends ShowView> T getPanel(int id) {
        // Returns this panel for every id, cast to whatever view type the caller expects; a
        // mismatched type fails with ClassCastException at the caller.
        return (T) this;
    }

    @Override
    public final Parameter<Integer> getSecondaryControl() {
        return this.secondaryControl;
    }

    @Override
    public final Parameter<Integer> getPrimaryControl() {
        return this.primaryControl;
    }

    @Override
    public final ObservableList<? extends Slot> getSlots() {
        return this.slots;
    }

    @Override
    public final int getSlotCount() {
        return this.slots.size();
    }

    @Override
    public final Slot getSlot(int id) {
        return this.slots.get(id);
    }

    @Override
    public final void selectPrevious(int value) {
        this.host.getChannel().send(Commands.wrap(this.paramTable.previousSlotMessage(value)));
    }

    @Override
    public final void selectNext(int value) {
        this.host.getChannel().send(Commands.wrap(this.paramTable.nextSlotMessage(value)));
    }

    @Override
    public final void setSlotName(int id, String value) {
        if (this.host.isOffline()) {
            return;
        }
        RouteState state = (RouteState) this.host.getStateSource().getState();
        SlotState slot =
                this.slots.get(id);
        // A used slot is cleared first and renamed only when its current value differs from the
        // new name; an unused slot is assigned with the name in one step.
        if (slot.isUsed()) {
            this.paramTable.clearSlot(id, state);
            if (!slot.param.equals(value)) {
                this.paramTable.setSlotName(id, value, state);
            }
        } else {
            this.paramTable.assignSlot(id, value, state);
        }
    }

    @Override
    public final int findPreviousSlot(int offset) {
        // Both searches delegate to SurfaceBase over this panel's slot list.
        return SurfaceBase.findPrevious(this.slots, offset);
    }

    @Override
    public final int findNextSlot(int offset) {
        return SurfaceBase.findNext(this.slots, offset);
    }
}
