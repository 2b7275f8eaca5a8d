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

	// The ids by their place in the table, as the side chain section builder names them. Which of
	// the ids above each one is, is not known to this build (README, "Stand-ins"): in declared order
	// a filter type would land on 0x1009, the compressor's parallel main level in the same object.
	// So each is -1, and its value is one of the app alone.

	default int getPrimaryId() {
		return -1;
	}

	default int getSecondaryId() {
		return -1;
	}

	default int getTertiaryId() {
		return -1;
	}

	default int getQuaternaryId() {
		return -1;
	}

	default int getQuinaryId() {
		return -1;
	}

	default int getSenaryId() {
		return -1;
	}

	default int getSeptenaryId() {
		return -1;
	}
}
