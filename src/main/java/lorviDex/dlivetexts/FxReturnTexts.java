package lorviDex.dlivetexts;

import lorviDex.address.BankAddress;
import lorviDex.qumixer.MixerChannel;

/** The text ids of the dLive FX returns ({@link BankAddress}). */
public class FxReturnTexts extends BankAddress {
    public FxReturnTexts(MixerChannel config, int index) {
        super(config, index);
    }
}
