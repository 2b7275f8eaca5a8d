package lorviDex.dlivetexts;

import lorviDex.address.PageAddress;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/** The text ids of the dLive FX sends ({@link PageAddress}). */
public class FxSendTexts extends PageAddress {
    public FxSendTexts(MixerChannel config, Channel channel, int index) {
        super(config, channel, index);
    }
}
