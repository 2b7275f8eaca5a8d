package lorviDex.dlivetexts;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/**
 * The text ids of the mixes on a dLive with the AHFX racks: those of {@link MixTexts}, with the proxy of
 * the channel's AHFX sends. Which rows the proxy adds is not known to this build, so the ids are
 * those of {@link MixTexts}.
 */
public class MixToAhfxTexts extends MixTexts {
    /** The proxy of the channel's AHFX sends. */
    public final ProxyTexts proxy;

    public MixToAhfxTexts(MixerChannel config, Channel channel, int index, ProxyTexts proxy) {
        super(config, channel, index);
        this.proxy = proxy;
    }
}
