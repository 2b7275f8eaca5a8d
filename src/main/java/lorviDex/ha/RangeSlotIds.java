/*
 * Keeps the SlotIds it was built with in a public final field and returns six consecutive fixed
 * ids, none of which read that source.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;

public class RangeSlotIds extends BaseParam {
	public final SlotIds source;

	public RangeSlotIds(final SlotIds s) {
		source = s;
	}

	public int getBeginId() {
		return 0x1000;
	}

	public int getNextId() {
		return 0x1001;
	}

	public int getAdvanceId() {
		return 0x1002;
	}

	public int getSkipId() {
		return 0x1003;
	}

	public int getStopId() {
		return 0x1004;
	}

	public int getRewindId() {
		return 0x1005;
	}
}
