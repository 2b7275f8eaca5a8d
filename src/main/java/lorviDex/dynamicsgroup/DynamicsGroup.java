package lorviDex.dynamicsgroup;

import lorviDex.bus.Bus;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.effects.EmptySlot;

/**
 * Stand-in: the FX racks of a mixer engine's console; which racks it has and the objects that hold
 * them are not known to this build, so it holds none.
 */
public final class DynamicsGroup extends EffectBank<EffectRack> {
    private final DataSource<?> mixer;

    public DynamicsGroup(DataSource<?> mixer) {
        this.mixer = mixer;
        this.params = new Bus[0];
        createSlots(0);
        this.racks = new EffectRack[0];
    }

    @Override
    public EffectNode getSlot(int channel, int index) {
        return new EmptySlot(index);
    }

    @Override
    public EffectDescriptor[] getDescriptors() {
        return new EffectDescriptor[0];
    }
}
