package lorviDex.dlivetexts;

import lorviDex.address.TileAddress;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/** The text ids of the dLive input channels ({@link TileAddress}). */
public class InputTextIds extends TileAddress {
    public InputTextIds(MixerChannel config, Channel channel, int index) {
        super(config, channel, index);
    }
}
