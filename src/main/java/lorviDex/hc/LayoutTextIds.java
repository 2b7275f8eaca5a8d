/*
 * Derives every id from an inner WideTextIds, using only its offset and its findPosition; that
 * inner object walks the strips of the mixer channel's main range with sendCount as range width.
 * Ids shift by the inner offset, items by that offset times 16. Only the first text gives the
 * channel type group its own base; the other three use one default.
 */
package lorviDex.hc;

import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

public final class LayoutTextIds extends AbstractTextIds {

	private final WideTextIds layout;

	public LayoutTextIds(final MixerChannel src, final int idx, final int offset) {
		super(idx, src);
		// The inner offset is twice the given offset minus four times the index: offset 5 and
		// index 1 give 10 − 4 = 6; a negative result is kept as is.
		layout = new WideTextIds(src, (offset << 1) - (idx << 2));
	}

	@Override
	public final int getItemId(final int row) {
		// Each inner offset step moves the item block by 16: inner offset 6 and row 3 give 0x12F0
		// + 0x60 + 3 = 0x1353.
		return 0x12F0 + (layout.offset << 4) + row;
	}

	@Override
	public final int getCountId() {
		return 0x108C + layout.offset;
	}

	@Override
	public final int getLabelId() {
		return 0x1080 + layout.offset;
	}

	@Override
	public final int getIconId() {
		return 0x1090 + layout.offset;
	}

	@Override
	public final int getRowId(final int idx) {
		return 0x1094 + layout.offset + idx;
	}

	@Override
	public final int getColumnId(final int idx) {
		if (idx == 0) {
			return 0x1084 + layout.offset;
		}
		return 0x1088 + layout.offset;
	}

	@Override
	public final String getFirstText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1110);
		indexes.put(source.channelType.group, 0X10B8);
		return textOf(layout.findPosition(index, indexes));
	}

	@Override
	public final String getFourthText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1188);
		return textOf(layout.findPosition(index, indexes));
	}

	@Override
	public final String getSecondText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1200);
		return textOf(layout.findPosition(index, indexes));
	}

	@Override
	public final String getThirdText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1278);
		return textOf(layout.findPosition(index, indexes));
	}

}
