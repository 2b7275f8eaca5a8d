package lorviDex.hc;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/**
 * Does not implement TextIds; it only passes the signal to BaseParam.
 */
public final class EmptyTextIds extends BaseParam {

	/**
	 * Creates a new, empty instance, attached to the provided signal.
	 *
	 * @param q the signal value passed to the superclass
	 */
	public EmptyTextIds(final Signal q) {
		super(q);
	}
}
