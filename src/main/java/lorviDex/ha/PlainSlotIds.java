package lorviDex.ha;

import lorviDex.aho.BaseParam;

public class PlainSlotIds extends BaseParam {

	/**
	 * These ids are fixed, and stop is always one above start.
	 */
	public int getStartId() {
		return 0x1000;
	}

	public int getStopId() {
		return 0x1001;
	}
}
