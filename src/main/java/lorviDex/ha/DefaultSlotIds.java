/*
 * Supplies fixed slot ids through the SlotIds interface: open, close and help get nonzero
 * constants, while menu, info, save and load all return 0.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;

public class DefaultSlotIds extends BaseParam implements SlotIds {

	@Override
	public int getOpenId() {
		return 0x1003;
	}

	@Override
	public int getCloseId() {
		return 0x1008;
	}

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	public int getHelpId() {
		return 0x1009;
	}

	@Override
	public int getInfoId() {
		return 0;
	}

	@Override
	public int getSaveId() {
		return 0;
	}

	@Override
	public int getLoadId() {
		return 0;
	}
}
