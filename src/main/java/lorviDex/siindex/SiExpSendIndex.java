/*
 * Maps send and bank positions to parameter addresses in bank 0, choosing the formula by the
 * inherited mode and adding the widths of the channel groups that come before.
 */
package lorviDex.siindex;

import lorviDex.channel6.MixerBase;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.siaddress.SiAddress;

public final class SiExpSendIndex extends SiParamAddresses {
    public SiExpSendIndex(MixerBase context) {
        super(context);
    }

    /**
     * With a mix width of 14, modes 0 and 1 map index 2 to row 5 and index 15 to row 127, and
     * modes 2 and 4 map index 0 to row 17; mode 3 and any other mode throw.
     */
    @Override public final int getSendAddr(int index) {
        switch (mode) {
            case 0:
            case 1: {
                if (index >= context.mix.width)
                    return SiAddress.compose(0, index - context.mix.width + 126);
                else
                    return SiAddress.compose(0, index + 3);
            }
            case 2:
            case 4:
                return SiAddress.compose(0, 3 + context.mix.width + index);
            default:
                throw new RuntimeException("Invalid send index: " + index);
        }
    }

    @Override public final int getBankAddr() {
        return getBankAddrAt(70);
    }
    /**
     * Each higher mode adds one more group's width to offsetRow plus offset; for example, mode 2
     * with offsetRow 70, offset 0, input width 32 and aux width 4 gives row 106. Unknown modes
     * give 0.
     */
    @Override public final int getBankAddrAt(int offsetRow) {
        switch (mode) {
            case 0: return SiAddress.compose(0, offsetRow+offset);
            case 1: return SiAddress.compose(0, offsetRow+context.input.width+offset);
            case 2: return SiAddress.compose(0, offsetRow+context.input.width+context.aux.width+offset);
            case 3: return SiAddress.compose(0, offsetRow+context.input.width+context.aux.width+context.mix.width+offset);
            case 4: return SiAddress.compose(0, offsetRow+context.input.width+context.aux.width+context.mix.width+context.matrix.width+offset);
            default: return 0;
        }
    }
}
