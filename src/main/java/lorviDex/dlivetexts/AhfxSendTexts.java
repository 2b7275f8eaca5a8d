package lorviDex.dlivetexts;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/** The text ids of the UFX sends of a dLive, laid out as those of the FX sends ({@link FxSendTexts}). */
public class AhfxSendTexts extends FxSendTexts {
    public AhfxSendTexts(MixerChannel config, Channel channel, int index) {
        super(config, channel, index);
    }
}
