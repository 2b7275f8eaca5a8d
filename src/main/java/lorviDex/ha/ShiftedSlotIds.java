/*
 * Maps an index n onto four id bands spaced four apart, plus one fixed init id.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class ShiftedSlotIds extends BaseParam {
	public ShiftedSlotIds(final Signal signal) {
		super(signal);
	}

	public int getInitId() {
		return 0x1003;
	}

	/**
	 * n = 1 gives 0x1007; an n of 4 or more reaches the next band's start.
	 */
	public int getShiftAId(final int n) {
		return n + 0x1006;
	}

	public int getShiftBId(final int n) {
		return n + 0x100A;
	}

	public int getShiftCId(final int n) {
		return n + 0x100E;
	}

	public int getShiftDId(final int n) {
		return n + 0x1012;
	}
}
