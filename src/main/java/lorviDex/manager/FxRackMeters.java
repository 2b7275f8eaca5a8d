package lorviDex.manager;

import lorviDex.bus.Bus;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectRack;

/**
 * The meters of a console's FX racks, under the names its metering handler reads them by: each
 * rack with its input and output meters, and the levels of the bank that each rack fills from its
 * slot offset on.
 */
public final class FxRackMeters {
    private final EffectBank<?> bank;
    /** The racks, in order. */
    public final EffectRack[] inputs;
    /** The levels of the bank ({@link EffectBank#params}). */
    public final Bus[] programIndex;

    public FxRackMeters(EffectBank<?> bank) {
        this.bank = bank;
        this.inputs = bank.racks;
        this.programIndex = bank.params;
    }

    /** The number of racks. */
    public int getDescriptors() {
        return bank.getRackCount();
    }

    /** Where the levels of a rack begin. */
    public int getSlot(int rack) {
        return bank.getSlotOffset(rack);
    }
}
