package lorviDex.dlive.core;

import lorviDex.bank.GldBankSource;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.strips.ChannelStrip;

/**
 * The data model of a dLive console: the dLive channel layout (with the UFX channels where the
 * firmware line's "ufx" flag is set) and its strips. The bus configuration is set on the console
 * itself, so offline the layout has its inputs, FX returns and DCAs. The addresses of the strips'
 * values are not part of this build, so the strips carry their names only.
 */
public final class DliveMixer extends GldBankSource<DliveUfxConfig> {

    public DliveMixer(DliveDevice device) {
        super(device);
    }

    @Override
    protected DliveUfxConfig createMixer() {
        return new DliveUfxConfig(this.device);
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new FixedValue(strip);
    }
}
