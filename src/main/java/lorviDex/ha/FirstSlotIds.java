/*
 * Holds two consecutive fixed ids and hands its Signal straight to BaseParam's constructor.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class FirstSlotIds extends BaseParam {

	public FirstSlotIds(final Signal p) {
		super(p);
	}

	public int getNewId() {
		return 0x1000;
	}

	public int getDeleteId() {
		return 0x1001;
	}
}
