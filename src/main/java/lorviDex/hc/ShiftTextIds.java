/*
 * Returns one fixed base id and a shifted id that is n plus a fixed start.
 */
package lorviDex.hc;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class ShiftTextIds extends BaseParam {
	public ShiftTextIds(final Signal signal) {
		super(signal);
	}

	public int getShiftedId(final int n) {
		return n + 0x1002;
	}

	public int getBaseId() {
		return 0x1064;
	}
}
