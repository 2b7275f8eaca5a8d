/*
 * Maps a section's mode and offset, set through SectionFactory.resolve, to parameter addresses and
 * labels from SiParamIndex. Modes 0 to 4 match the addressMode values the section classes assign:
 * input, stereo, mix, matrix, and the main Mono and LR strips. Each method switches on the mode
 * and adds offsets taken from the layout widths in context.
 */
package lorviDex.sicompact.params;

import lorviDex.channel6.MixerBase;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.siparam.SiParamIndex;

public final class SiCompactParams extends SiParamAddresses {

    public SiCompactParams(MixerBase config) {
        super(config);
    }

    @Override
    public final String getDataText() {
        switch (mode) {
            case 0:
                return SiParamIndex.label(SiParamIndex.address(0, 44), offset + 1);
            case 1:
                // Stereo labels continue after the inputs: with an input width of 32, offset 0
                // gives 33.
                return SiParamIndex.label(SiParamIndex.address(0, 44), offset + context.input.width + 1);
            case 2:
                return SiParamIndex.label(SiParamIndex.address(0, 45), offset + 1);
            case 3:
                return SiParamIndex.label(SiParamIndex.address(0, 45), offset + context.mix.width + 1);
            case 4:
                // Main labels skip 2: offset 0 gives 1, and offset 1 gives 3.
                int shift = 1;
                if (offset == 1) {
                    shift++;
                }
                return SiParamIndex.label(SiParamIndex.address(0, 46), offset + shift);
            default:
                return null;
        }
    }

    @Override
    public final String getSlotText(int type) {
        return null;
    }

    @Override
    public final String getSendText(int i) {
        switch (mode) {
            case 2:
            case 3:
                // Mode 2 addresses from 23 + offset, and mode 3 from 23 + mix width + offset; both
                // label with i + 29.
                return SiParamIndex.label(
                        SiParamIndex.address(0, 23 + (mode == 2 ? 0 : context.mix.width) + offset),
                        i + 29
                );
            case 4:
                return SiParamIndex.label(SiParamIndex.address(0, 42 + offset), i + 29);
        }
        return null;
    }

    @Override
    public final int getBaseAddr() {
        switch (mode) {
            case 0:
            case 1:
                return SiParamIndex.address(0, 22);
            case 2:
            case 3:
                return SiParamIndex.address(0, 1);
            case 4:
                return SiParamIndex.address(0, 3);
            case 5:
                return SiParamIndex.address(0, 66);
        }
        // Modes without a base address return -1.
        return -1;
    }

    @Override
    public final int getSendAddr(int i) {
        switch (mode) {
            case 0:
            case 1:
                // Sends below the mix width map from 4 upward and later sends from 104 upward:
                // with width 14, i = 3 gives 7 and i = 15 gives 105.
                return i < context.mix.width ?
                        SiParamIndex.address(0, i + 4) :
                        SiParamIndex.address(0, (i - context.mix.width) + 104);
            case 2:
            case 4:
                // With a mix width of 14 this is 18 + i; any mode not handled above throws.
                return SiParamIndex.address(0, (4 + context.mix.width) + i);
        }
        throw new RuntimeException("Invalid send index: " + i);
    }

    @Override
    public final int getBankAddr() {
        return getBankAddrAt(48);
    }

    @Override
    public final int getBankAddrAt(int base) {
        // Adds the widths of every channel type that comes before this mode. For example, base 48
        // in mode 2 with offset 0 gives 48 + 32 + 4 = 84. Modes outside 0 to 4 return 0.
        switch (mode) {
            case 0:
                return SiParamIndex.address(0, base + offset);
            case 1:
                return SiParamIndex.address(0, base + context.input.width + offset);
            case 2:
                return SiParamIndex.address(0, base + (context.input.width + context.aux.width) + offset);
            case 3:
                return SiParamIndex.address(0, base +
                        (context.input.width + context.aux.width + context.mix.width) + offset);
            case 4:
                return SiParamIndex.address(0, base + (context.input.width + context.aux.width + context.mix.width
                        + context.matrix.width) + offset);
        }
        return 0;
    }
}
