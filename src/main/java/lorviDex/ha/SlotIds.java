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

	// The ids by their place in the table, as the side chain section builders name them.

	default int getPrimaryId() {
		return getOpenId();
	}

	default int getSecondaryId() {
		return getCloseId();
	}

	default int getTertiaryId() {
		return getMenuId();
	}

	default int getQuaternaryId() {
		return getHelpId();
	}

	default int getQuinaryId() {
		return getInfoId();
	}

	default int getSenaryId() {
		return getSaveId();
	}

	default int getSeptenaryId() {
		return getLoadId();
	}
}
