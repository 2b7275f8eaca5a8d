/*
 * Overrides ColumnTextIds so each text map holds only a null-keyed base, reusing the bases
 * ColumnTextIds gives the bus type group; column ids are fixed at 0 and final.
 */
package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

public class PlainColumnTextIds extends ColumnTextIds {

	public PlainColumnTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
	}

	@Override
	public final int getColumnId(final int index) {
		return 0x0000;
	}

	@Override
	public String getFirstText(final int index) {
		// With only the null key, findPosition applies this base to any covering strip whatever
		// its id, so the bus type group no longer changes the position.
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1938);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getFourthText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1AC8);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getSecondText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1C58);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getThirdText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1DE8);
		return textOf(findPosition(index, indexes));
	}

}
