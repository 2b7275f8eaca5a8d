/*
 * Slot layout for the Si Impact V2.0 session that supplies setup addresses and slot text only for
 * positions 8 and up in certain modes, and null otherwise.
 */
package lorviDex.siindex;

import lorviDex.channel6.MixerBase;
import lorviDex.siaddress.SiAddress;
import lorviDex.slot2.SlotLayout;

public final class SiImpactV2Labels extends SlotLayout {
    public SiImpactV2Labels(MixerBase layout) {
        super(layout);
    }

    @Override
    public final String getSetupAddr() {
        // Offset 10 in mode 2 gives index 2, which becomes row 61 formatted against address (0,
        // 1).
        if (mode == 2 && offset >= 8) {
            int index = offset-8;

            return SiAddress.format(SiAddress.compose(0, 1), index + 59);
        } else return null;
    }

    @Override public final String getSlotText(int offsetLocal) {
        if (mode != 0 && mode != 1) return null;
        if (offsetLocal < 8) {
            return null;
        }
        // Slot text is placed after the input and aux groups.
        int bankOffset = context.input.width + context.aux.width;
        return getOffsetText(offsetLocal, bankOffset);
    }
}
