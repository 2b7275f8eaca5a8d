package lorviDex.dlivetexts;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/**
 * The text ids of the input channels on a dLive with the AHFX racks: those of {@link InputTextIds}, with the proxy of
 * the channel's AHFX sends. Which rows the proxy adds is not known to this build, so the ids are
 * those of {@link InputTextIds}.
 */
public class AhfxProxyTexts extends InputTextIds {
    /** The proxy of the channel's AHFX sends. */
    public final ProxyTexts proxy;

    public AhfxProxyTexts(MixerChannel config, Channel channel, int index, ProxyTexts proxy) {
        super(config, channel, index);
        this.proxy = proxy;
    }
}
