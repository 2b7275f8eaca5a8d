package lorviDex.gldbank;

import lorviDex.bank.GldBankSource;
import lorviDex.gld.GldEffect;
import lorviDex.gldchannels.GldMixerChannel;
import lorviDex.gldpolicy.GldPolicy;
import lorviDex.gldrouting.GldRouter;
import lorviDex.lazy.LazyValue;
import lorviDex.playback.PolicyHost;
import lorviDex.strips.ChannelStrip;

/**
 * The data model of an Allen and Heath GLD console: the GLD channel layout, the tap points of its
 * buses and the mic input behind the route of a strip. The GLD network protocol and the addresses
 * of its values are not part of this build, so its strips carry their names only and it has no mic
 * inputs (a strip's route resolves to none).
 */
public final class GldModuleBank extends GldBankSource<GldMixerChannel> {

    public GldModuleBank(GldEffect device) {
        super(device);
    }

    @Override
    protected GldMixerChannel createMixer() {
        return new GldMixerChannel();
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new GldRouter(this, strip, tag);
    }

    @Override
    public PolicyHost createPolicyHost() {
        return new GldPolicy(this.layout);
    }
}
