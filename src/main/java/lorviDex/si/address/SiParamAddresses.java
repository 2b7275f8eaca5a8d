/*
 * Computes parameter address strings for one channel, chosen by a mode and an offset that
 * setModeAndOffset sets. Each address is a base from ParamAddressSource.makeAddress joined with an
 * index by formatAddress. Bases and indices are sums of fixed constants, the channel offset and
 * the mixer context's input, aux, mix, matrix and dca widths, so each width shifts every later
 * block of positions. Each getter that reads the mode dispatches on it, and modes outside its
 * cases yield null, 0, -1 or an exception depending on the method. The bank-relative getters share
 * getBankAddr, and getHeaderSize shifts their indices by 7 in modes 0 and 1.
 */
package lorviDex.si.address;

import lorviDex.address.ParamAddressSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

public class SiParamAddresses implements ParamAddressSource {

    /**
     * Selects which layout every computation uses; it stays 0 until setModeAndOffset is called.
     */
    @Channel.Kind
    protected int mode;
    /**
     * Zero-based position within the channel's kind; most indices add 1 to it, so offset 0 lands
     * on index 1.
     */
    protected int offset;
    /**
     * Supplies the block widths that position each kind's addresses; the widths are read on every
     * call, so results follow changes in the context.
     */
    protected final MixerBase context;

    public SiParamAddresses(MixerBase context) {
        this.context = context;
    }

    public final void setModeAndOffset(@Channel.Kind int mode, int offset) {
        this.offset = offset;
        this.mode = mode;
    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    /**
     * Only modes 2 and 3 have a setup address. With mix width 8, matrix width 4 and offset 0, mode
     * 2 gives index 0+24+8+1 = 33 and mode 3 gives 0+32+8+1 = 41.
     */
    public String getSetupAddr() {
        int offset;
        switch (this.mode) {
            default:
                return null;
            case 2:
                offset = this.offset + this.context.mix.width * 3 + (this.context.matrix.width << 1) + 1;
                return ParamAddressSource.formatAddress(this.getBaseAddr(), offset);
            case 3:
                offset = this.offset + (this.context.mix.width << 2) + (this.context.matrix.width << 1) + 1;
                return ParamAddressSource.formatAddress(this.getBaseAddr(), offset);
        }
    }

    @Override
    public final String getIndexedText(int addr, int index) {
        // Only mode 4 uses the caller's index, placing it after the mix block; every other mode
        // ignores index and formats the send base through formatText.
        return this.mode != 4 ? this.formatText(this.getSendAddr(addr)) : ParamAddressSource.formatAddress(this.getSendAddr(addr), index + this.offset + this.context.mix.width + 1);
    }

    @Override
    public final String getTextAt(int index) {
        return this.getOffsetText(index, 0);
    }

    @Override
    public final String getOffsetText(int addr, int offset) {
        // Mode 2 indexes past the mix and matrix blocks; with widths 8 and 4, offset 0 and an
        // argument of 2 it gives 14. Mode 4 adds a further 1+13, giving 28. Other modes use
        // getOffsetIndex.
        return this.mode == 2 ? ParamAddressSource.formatAddress(this.getSendAddr(addr), offset + this.offset + this.context.mix.width + this.context.matrix.width) : (this.mode == 4 ? ParamAddressSource.formatAddress(this.getSendAddr(addr), offset + this.offset + this.context.mix.width + this.context.matrix.width + 1 + 13) : ParamAddressSource.formatAddress(this.getSendAddr(addr), this.getOffsetIndex(offset)));
    }

    @Override
    public String getSlotText(int addr) {
        // Adds the input and aux widths on top of getOffsetIndex(0); getSendAddr throws for modes
        // 3 and 5, so this method does too.
        int offset = this.getOffsetIndex(0) + this.context.input.width + this.context.aux.width;
        return ParamAddressSource.formatAddress(this.getSendAddr(addr), offset);
    }

    /**
     * Maps a send number to a base address, and only modes 0, 1, 2 and 4 are accepted.
     */
    protected int getSendAddr(int addr) {
        switch (this.mode) {
            case 0:
            case 1:
                // In modes 0 and 1, sends past the mix block move to rows from 158, and half the
                // dca width is added to the made address rather than to the row. With mix 8 and
                // dca 8, addr 9 gives makeAddress(0, 159) + 4.
                if (addr >= this.context.mix.width) {
                    int base = this.context.dca.width / 2;
                    return ParamAddressSource.makeAddress(0, addr - this.context.mix.width + 158) + base;
                }
                return ParamAddressSource.makeAddress(0, addr + 3);
            case 2:
            case 4:
                return ParamAddressSource.makeAddress(0, 3 + this.context.mix.width + addr);
            default:
                throw new RuntimeException("Invalid send index: " + addr);
        }
    }

    /**
     * Uses the mode's base row with formatText's index; in modes without a base row, -1 is passed
     * on to formatAddress.
     */
    @Override
    public final String getBaseText() {
        return this.formatText(this.getBaseAddr());
    }

    @Override
    public final String getAltText() {
        return null;
    }

    @Override
    public final String getCountText() {
        // Uses getOffsetIndex(0), the same index the offset text uses for modes other than 2 and
        // 4.
        int baseAddr = this.getBaseAddr();
        return ParamAddressSource.formatAddress(baseAddr, this.getOffsetIndex(0));
    }

    /**
     * Rows are 21 for modes 0 and 1, 1 for modes 2 and 3, 2 for mode 4, 66 for mode 5, and -1
     * otherwise.
     */
    protected int getBaseAddr() {
        switch (this.mode) {
            case 0:
            case 1:
                return ParamAddressSource.makeAddress(0, 21);
            case 2:
            case 3:
                return ParamAddressSource.makeAddress(0, 1);
            case 4:
                return ParamAddressSource.makeAddress(0, 2);
            case 5:
                return ParamAddressSource.makeAddress(0, 66);
            default:
                return -1;
        }
    }

    @Override
    public String getDataText() {
        switch (this.mode) {
            case 0:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 62), this.offset + 1);
            case 1:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 62), this.offset + this.context.input.width + 1);
            case 2:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 63), this.offset + 1);
            case 3:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 63), this.offset + this.context.mix.width + 1);
            // Offset 1 takes step 2, so offset 0 gives index mix+matrix+1 while offset 1 gives
            // mix+matrix+3.
            case 4: {
                int step = 1;
                if (this.offset == 1) {
                    step++;
                }
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 63), this.offset + this.context.mix.width + this.context.matrix.width + step);
            }
            case 5:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 68), this.offset + 1);
            default:
                return null;
        }
    }

    /**
     * Modes 1 and 3 start after the input and mix blocks respectively; modes 0, 2, 4 and 5 index
     * straight from the offset.
     */
    private String formatText(int addr) {
        switch (this.mode) {
            case 0:
                return ParamAddressSource.formatAddress(addr, this.offset + 1);
            case 1:
                return ParamAddressSource.formatAddress(addr, this.offset + this.context.input.width + 1);
            case 2:
                return ParamAddressSource.formatAddress(addr, this.offset + 1);
            case 3:
                return ParamAddressSource.formatAddress(addr, this.offset + this.context.mix.width + 1);
            case 4:
            case 5:
                return ParamAddressSource.formatAddress(addr, this.offset + 1);
            default:
                return null;
        }
    }

    @Override
    public final String getSlotAText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 2);
    }

    @Override
    public final String getSlotBText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 3);
    }

    @Override
    public final String getSlotCText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 4);
    }

    @Override
    public final String getSlotDText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 5);
    }

    @Override
    public final String getSlotEText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 6);
    }

    @Override
    public final String getSlotFText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 7);
    }

    @Override
    public final String getSlotGText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 11);
    }

    @Override
    public final String getSlotHText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 12);
    }

    @Override
    public final String getSlotIText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 15 + 13);
    }

    @Override
    public final String getHeaderText() {
        // Index header+7, one past the curve text at header+6.
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6 + 1);
    }

    @Override
    public final String getIndexedText1(int slot) {
        // The four indexed texts read four consecutive indices that start at getSlotIndex(slot).
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getSlotIndex(slot));
    }

    @Override
    public final String getIndexedText2(int slot) {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getSlotIndex(slot) + 1);
    }

    @Override
    public final String getIndexedText3(int slot) {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getSlotIndex(slot) + 2);
    }

    @Override
    public final String getIndexedText4(int slot) {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getSlotIndex(slot) + 3);
    }

    @Override
    public final String getParamText1() {
        // The seven param texts use fixed indices 1 to 7 in the bank, unaffected by the header
        // size.
        return ParamAddressSource.formatAddress(this.getBankAddr(), 1);
    }

    @Override
    public final String getParamText2() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 2);
    }

    @Override
    public final String getParamText3() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 3);
    }

    @Override
    public final String getParamText4() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 4);
    }

    @Override
    public final String getParamText5() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 5);
    }

    @Override
    public final String getParamText6() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 6);
    }

    @Override
    public final String getParamText7() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), 7);
    }

    @Override
    public final String getReservedText() {
        return null;
    }

    @Override
    public final String getNameText() {
        // Name, unit, range, scale, shape and curve occupy header+1 to header+6, and the extended
        // text sits at header+22.
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 1);
    }

    @Override
    public final String getUnitText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 2);
    }

    @Override
    public final String getRangeText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 3);
    }

    @Override
    public final String getScaleText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 4);
    }

    @Override
    public final String getShapeText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 5);
    }

    @Override
    public final String getCurveText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 6);
    }

    @Override
    public final String getExtendedText() {
        return ParamAddressSource.formatAddress(this.getBankAddr(), this.getHeaderSize() + 22);
    }

    /**
     * Only modes 2, 3 and 4 have sends; the row follows from the offset and the index is always
     * the send index plus 29.
     */
    @Override
    public String getSendText(int index) {
        switch (this.mode) {
            case 2:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 22 + this.offset), index + 29);
            case 3:
                // Mode 3 rows follow the mode 2 rows, shifted by the mix width.
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 22 + this.context.mix.width + this.offset), index + 29);
            case 4:
                return ParamAddressSource.formatAddress(ParamAddressSource.makeAddress(0, 41 + this.offset), index + 29);
            default:
                return null;
        }
    }

    @Override
    public final String getEmptyText() {
        return null;
    }

    /**
     * With input width 32, aux width 8, offset 0 and index 0, mode 0 gives 41 and mode 1 gives 73.
     * Mode 4 adds only a constant 3, and unknown modes give 0.
     */
    private int getOffsetIndex(int index) {
        switch (this.mode) {
            case 0:
                return index + this.offset + this.context.input.width + this.context.aux.width + 1;
            case 1:
                return index + this.offset + (this.context.input.width << 1) + this.context.aux.width + 1;
            case 2:
                return index + this.offset + this.context.mix.width + this.context.matrix.width + 1;
            case 3:
                return index + this.offset + (this.context.mix.width << 1) + this.context.matrix.width + 1;
            case 4:
                return index + this.offset + 2 + 1;
            case 5:
                return index + this.offset + this.context.dca.width + 1;
            default:
                return 0;
        }
    }

    /**
     * Every bank-relative getter passes through here with starting row 66.
     */
    protected int getBankAddr() {
        return this.getBankAddrAt(66);
    }

    /**
     * Rows are laid out as consecutive blocks: inputs, then the blocks for modes 1 to 4, each
     * starting after the widths before it plus a gap of 12 after aux. Mode 5 and unknown modes
     * return 0.
     */
    protected int getBankAddrAt(int index) {
        switch (this.mode) {
            case 0:
                return ParamAddressSource.makeAddress(0, index + this.offset);
            case 1:
                return ParamAddressSource.makeAddress(0, index + this.context.input.width + this.offset);
            case 2:
                return ParamAddressSource.makeAddress(0, index + this.context.input.width + this.context.aux.width + 12 + this.offset);
            case 3:
                return ParamAddressSource.makeAddress(0, index + this.context.input.width + this.context.aux.width + 12 + this.context.mix.width + this.offset);
            case 4:
                return ParamAddressSource.makeAddress(0, index + this.context.input.width + this.context.aux.width + 12 + this.context.mix.width + this.context.matrix.width + this.offset);
            default:
                return 0;
        }
    }

    private int getSlotIndex(int slot) {
        // Slot 0 starts at header+8 and slot n at header+9+3n; with header 0 that gives 8, 12 and
        // 15 for slots 0, 1 and 2.
        int baseAddr = this.getHeaderSize() + 6 + 1 + 1;
        return slot == 0 ? baseAddr : baseAddr + 1 + slot * 3;
    }

    /**
     * Only modes 0 and 1 carry a header, which moves every header-relative index by 7.
     */
    private int getHeaderSize() {
        switch (this.mode) {
            case 0:
            case 1:
                return 7;
            default:
                return 0;
        }
    }
}
