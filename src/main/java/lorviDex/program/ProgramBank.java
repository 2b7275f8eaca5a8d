/*
 * Owns one EffectProgram per slot. The constructor sizes the slot structures, then builds each
 * program with its own index i, from which that program derives its parameter addresses.
 */
package lorviDex.program;

import lorviDex.device.DeviceContext;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.slots.SlotView;

public final class ProgramBank extends EffectBank<EffectProgram> {
    public ProgramBank(DeviceContext ctx, int slotCount) {
        createSlots(slotCount);
        racks = new EffectProgram[slotCount];
        for (int i = 0; i < slotCount; i++) {
            racks[i] = new EffectProgram(this, i, ctx);
        }
    }

    @Override
    public final SlotView createState(int index, int slot) {
        return new SlotView(index, this);
    }

    @Override
    public final EffectNode getSlot(int slotIndex, int effectIndex) {
        return null;
    }
}
