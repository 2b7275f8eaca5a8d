package lorviDex.effects5;

import lorviDex.bus.Bus;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.observable.Observables;
import lorviDex.slots.SlotView;

/**
 * Stand-in: the FX engines of the Soundcraft Ui mixers, whose effect types and parameter addresses
 * are not in this build; it keeps one rack per FX return of the layout, and each rack offers no
 * effects.
 */
public class FxRackBase extends EffectBank<FxRackBase.Engine> {

    public FxRackBase(final DataSource<?> source) {
        final int count = source.mixer.fxReturn.width;
        this.createSlots(count);
        this.params = new Bus[0];
        this.racks = new Engine[count];
        for (int i = 0; i < count; i++) {
            this.racks[i] = new Engine(this, i);
        }
    }

    /** The racks have no meters in this build, so their views show none. */
    @Override
    public SlotView createState(final int index, final int channel) {
        return new SlotView(index, this);
    }

    @Override
    public EffectNode getSlot(final int channel, final int index) {
        return this.racks[channel].getEffectAt(index);
    }

    /** An FX engine with no effect types to choose from. */
    public static final class Engine extends EffectRack {

        Engine(final FxRackBase bank, final int slotIndex) {
            super(bank, slotIndex);
            this.programIndex = Observables.of(0);
        }

        @Override
        public EffectNode getEffectAt(final int index) {
            return null;
        }

        @Override
        public EffectDescriptor[] getDescriptors() {
            return new EffectDescriptor[0];
        }

        @Override
        public boolean isAvailable() {
            return false;
        }
    }
}
