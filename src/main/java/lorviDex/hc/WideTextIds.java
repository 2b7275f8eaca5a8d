/*
 * Lays ids over the mixer channel's main range, shifting each fixed base by offset. Item ids also
 * step by the input count per offset, and the second column id skips both main and aux widths.
 * Only the first text gives the channel type group its own base.
 */
package lorviDex.hc;

import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

public final class WideTextIds extends CountedTextIds {

	public WideTextIds(final MixerChannel src, final int ofs) {
		// The range is always the mixer channel's main, so findPosition walks only its strips.
		super(src, src.main, ofs);
	}

	@Override
	public final int getItemId(final int row) {
		// Offset 2, 16 inputs and row 5 give 0x3340 + 32 + 5 = 0x3365.
		return row + 0x3340 + offset * source.inputCount();
	}

	@Override
	public final int getCountId() {
		return 0x1690 + offset;
	}

	@Override
	public final int getLabelId() {
		return 0x1600 + offset;
	}

	@Override
	public final int getIconId() {
		return 0x16C0 + offset;
	}

	@Override
	public final int getRowId(final int index) {
		return 0x16F0 + offset;
	}

	@Override
	public final int getColumnId(final int index) {
		if (index == 0) {
			return 0x1630 + offset;
		}
		// Main width 8, aux width 4 and offset 0 give 0x1630 + 8 + 4 + 2 = 0x163E.
		return 0x1630 + source.main.width + source.aux.width + offset + 0x2;
	}

	@Override
	public final String getFirstText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(source.channelType.group, 0X1720);
		indexes.put(null, 0X1CC0);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getFourthText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X2260);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getSecondText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X2800);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getThirdText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X2da0);
		return textOf(findPosition(index, indexes));
	}

}
