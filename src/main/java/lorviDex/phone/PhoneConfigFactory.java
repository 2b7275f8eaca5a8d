package lorviDex.phone;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.pipeline.NodeSource;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the strip builder of a console of the {@code routing6.EffectProcessor} family, which
 * builds each channel type with a {@link PhoneConfig} and the part builders of {@code params}.
 * The address tables of the family's channel types and which parts each type has are not known
 * to this build, so it builds no strips.
 */
public final class PhoneConfigFactory implements NodeSource {

    public PhoneConfigFactory(DataSource<?> source, ChannelContext options) {
    }

    @Override
    public ChannelStrip[] build() {
        return new ChannelStrip[0];
    }
}
