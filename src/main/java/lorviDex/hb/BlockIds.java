package lorviDex.hb;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/**
 * It contains the most simple of implementations returning the preset "constant" values 0x1001, 0x1002
 * and 0x1003 for getHeaderId, getBodyId and getFooterId, respectively.
 */

public class BlockIds extends BaseParam {

	/**
	 * Calls the no-argument BaseParam constructor, so no signal is passed on.
	 */
	public BlockIds() {
	}

	/**
	 * Creates a new instance, attached to the given signal.
	 *
	 * @param q the signal value, passed to the superclass
	 */
	public BlockIds(final Signal q) {
		super(q);
	}

	/**
	 * It returns the first of a series of ids.
	 *
	 * @return the constant value 0x1001
	 */
	public int getHeaderId() {
		// The three ids are consecutive, so body is header + 1 and footer is header + 2.
		return 0x1001;
	}

	/**
	 * It returns the second of a series of ids.
	 *
	 * @return the constant value 0x1002
	 */
	public int getBodyId() {
		return 0x1002;
	}

	/**
	 * It returns the third of a series of ids.
	 *
	 * @return the constant value 0x1003
	 */
	public int getFooterId() {
		return 0x1003;
	}
}
