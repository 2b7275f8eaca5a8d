/*
 * Packs ids in pairs: every id adds the remainder of the offset to a fixed base, and items step by
 * 2 per row. Icon and column ids are -1, and all four texts null.
 */
package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/**
 * Uses only the parity of the given offset.
 */

public class ParityTextIds extends BaseTextIds {

	public ParityTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
		// Java's % keeps the sign, so offset 7 becomes 1 but an odd negative offset becomes -1.
		offset = (offset % 2);
	}

	@Override
	public int getItemId(int row) {
		// Row 3 with remainder 1 gives 0x1006 + 1 + 6 = 0x100D.
		return 0x1006 + offset + (row << 1);
	}

	@Override
	public int getCountId() {
		return 0x1002 + offset;
	}

	@Override
	public int getLabelId() {
		return 0x1000 + offset;
	}

	@Override
	public final int getIconId() {
		return -1;
	}

	@Override
	public int getRowId(final int row) {
		return 0x1004 + offset;
	}

	@Override
	public final int getColumnId(final int index) {
		return -1;
	}

	@Override
	public final String getFirstText(final int index) {
		return null;
	}

	@Override
	public final String getSecondText(final int index) {
		return null;
	}

	@Override
	public final String getThirdText(final int index) {
		return null;
	}

	@Override
	public final String getFourthText(final int index) {
		return null;
	}

}
