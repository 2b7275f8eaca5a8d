/*
 * Rack factory for a console that builds each rack as a DspChannel, handing it the rack index,
 * shift ids and the bank preset source, whose registry then holds the channel's slots.
 */
package lorviDex.dsp;

import lorviDex.bank.GldBankSource;
import lorviDex.bus.Bus;
import lorviDex.console.ILiveConsole;
import lorviDex.effects.EffectRack;
import lorviDex.hc.ShiftTextIds;
import lorviDex.rack.RackFactory;

public final class DspChannelFactory extends RackFactory {
    public DspChannelFactory(ILiveConsole console) {
        super(console);
    }

    @Override
    public final EffectRack createRack(int i, ShiftTextIds ids, GldBankSource bankPresetSource) {
        Bus[] buses = this.buses;
        return new DspChannel(this, i, ids, bankPresetSource);
    }

}
