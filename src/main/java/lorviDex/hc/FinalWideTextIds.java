/*
 * Narrows PlainColumnTextIds: the icon id follows the range's stereo flag, and each text map holds
 * only the bus type group's base. Column ids stay 0 through the parent's final method.
 */
package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

/**
 * Has an icon only for a stereo range, and text bases only for the bus type group.
 */

public final class FinalWideTextIds extends PlainColumnTextIds {
	public FinalWideTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
	}

	@Override
	public final int getIconId() {
		if (!isScoped()) {
			return -1;
		}
		return 0x216C;
	}

	@Override
	public final String getFirstText(final int index) {
		// With no null entry, a covering strip whose id is not the group gets no base: offset 1, a
		// mono strip starting at 0 and number 3 give 20 + 3 = 23 as the bare position. An
		// uncovered number still gives -1.
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(source.busType.group, 0X1938);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getFourthText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(source.busType.group, 0X1AC8);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getSecondText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(source.busType.group, 0X1C58);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public final String getThirdText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(source.busType.group, 0X1DE8);
		return textOf(findPosition(index, indexes));
	}

}
