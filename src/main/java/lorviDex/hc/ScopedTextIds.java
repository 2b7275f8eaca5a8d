package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/**
 * Extends {@code CountedTextIds} by a protected method {@code isScoped}.
 */

public abstract class ScopedTextIds extends CountedTextIds {

	public ScopedTextIds(final MixerChannel src, final Channel ch) {
		// Starts with offset 0. Because offset is public, subclasses such as ColumnTextIds assign
		// it afterwards.
		super(src, ch, 0);
	}

	public ScopedTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
	}

	/**
	 * @return whether the channel range is stereo
	 */
	protected final boolean isScoped() {
		return range.stereo;
	}

}
