package lorviDex.rack;

import lorviDex.bank.GldBankSource;
import lorviDex.bus.Bus;
import lorviDex.console.ILiveConsole;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.effects.EmptySlot;
import lorviDex.hc.ShiftTextIds;

/**
 * Stand-in: the FX rack bank of an iLive console, whose racks a subclass builds from the rack's
 * FX manager ids and the console's bank presets; it holds no racks, since the iLive data model
 * and its FX managers are not part of this build.
 */
public abstract class RackFactory extends EffectBank<EffectRack> {
    protected final ILiveConsole console;
    /** The meter buses of the racks; the same array as params. */
    protected final Bus[] buses;

    public RackFactory(ILiveConsole console) {
        this.console = console;
        this.params = new Bus[0];
        this.buses = this.params;
        createSlots(0);
        this.racks = new EffectRack[0];
    }

    /** The rack at index i, addressed through ids, with the presets of bankPresetSource. */
    public abstract EffectRack createRack(int i, ShiftTextIds ids, GldBankSource bankPresetSource);

    @Override
    public EffectNode getSlot(int channel, int index) {
        return channel < racks.length ? racks[channel].getEffectAt(index) : new EmptySlot(index);
    }

    @Override
    public EffectDescriptor[] getDescriptors() {
        return racks.length == 0 ? new EffectDescriptor[0] : super.getDescriptors();
    }
}
