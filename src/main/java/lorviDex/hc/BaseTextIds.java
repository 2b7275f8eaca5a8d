/*
 * Gives text ids a fixed row stride of 20 and shifts every base by the inherited offset; column
 * and text lookups are left to subclasses.
 */
package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

public abstract class BaseTextIds extends ScopedTextIds {

	protected BaseTextIds(final MixerChannel src, final Channel ch) {
		super(src, ch);
	}

	public BaseTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
	}

	@Override
	public final int rangeWidth(final Channel ch) {
		// Fixed at 20 for any channel, so findPosition adds offset times 20.
		return 20;
	}

	@Override
	public int getItemId(final int row) {
		return 0x1F8C + offset + row * 20;
	}

	@Override
	public int getCountId() {
		return 0x12A8 + offset;
	}

	@Override
	public int getLabelId() {
		return 0x1280 + offset;
	}

	@Override
	public int getIconId() {
		return 0x12E4 + offset;
	}

	@Override
	public int getRowId(final int row) {
		return 0x1F78 + offset;
	}
}
