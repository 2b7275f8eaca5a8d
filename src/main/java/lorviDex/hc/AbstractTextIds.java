package lorviDex.hc;

import lorviDex.aho.BaseParam;
import lorviDex.qumixer.MixerChannel;

/**
 * Holds an index and the {@code MixerChannel} it refers to.
 */

public abstract class AbstractTextIds extends BaseParam implements TextIds {
	protected final int index;
	protected final MixerChannel source;

	/**
	 * Stores an index and no range, and calls the no-argument BaseParam constructor.
	 */
	public AbstractTextIds(final int idx, final MixerChannel src) {
		index = idx;
		source = src;
	}

}
