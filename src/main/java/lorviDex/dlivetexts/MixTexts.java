package lorviDex.dlivetexts;

import lorviDex.address.GridAddress;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/** The text ids of the dLive mixes (groups, auxes, mains and matrices) ({@link GridAddress}). */
public class MixTexts extends GridAddress {
    public MixTexts(MixerChannel config, Channel channel, int index) {
        super(config, channel, index);
    }
}
