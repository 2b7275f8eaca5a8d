package lorviDex.ha;

import lorviDex.signal.Signal;

/**
 * Seven ids; DefaultSlotIds and FallbackSlotIds return 0 for four of them.
 */
public interface SlotIds extends Signal {
	int getOpenId();

	int getCloseId();

	int getMenuId();

	int getHelpId();

	int getInfoId();

	int getSaveId();

	int getLoadId();
}
