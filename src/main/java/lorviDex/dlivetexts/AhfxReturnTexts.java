package lorviDex.dlivetexts;

import lorviDex.qumixer.MixerChannel;

/**
 * The text ids of the UFX returns (addressed in pairs, like the FX returns) on a dLive with the AHFX racks: those of {@link FxReturnTexts}, with the proxy of
 * the channel's AHFX sends. Which rows the proxy adds is not known to this build, so the ids are
 * those of {@link FxReturnTexts}.
 */
public class AhfxReturnTexts extends FxReturnTexts {
    /** The proxy of the channel's AHFX sends. */
    public final ProxyTexts proxy;

    public AhfxReturnTexts(MixerChannel config, int index, ProxyTexts proxy) {
        super(config, index);
        this.proxy = proxy;
    }
}
