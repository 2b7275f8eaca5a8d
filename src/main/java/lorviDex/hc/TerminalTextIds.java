package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;

/**
 * Keeps the ids of {@code BaseTextIds} but has no column id and no texts.
 */

public final class TerminalTextIds extends BaseTextIds {

	/**
	 * The offset is passed on unchanged, and rangeWidth stays fixed at 20 from BaseTextIds.
	 */
	public TerminalTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch, ofs);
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
