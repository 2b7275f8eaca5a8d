package lorviDex.ha;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class SlotTableIds extends BaseParam {
	public final SlotIds source;

	public SlotTableIds(final Signal p, final SlotIds s) {
		super(p);
		source = s;
	}

	/**
	 * The ids here lie in 0x1000 to 0x100B with no repeats, and 0x1005 is not used.
	 */
	public int getUndoId() {
		return 0x1007;
	}

	/**
	 * The compressor's threshold: its id is not known to this build (README, "Stand-ins"), so it is
	 * -1 and the threshold is a value of the app alone.
	 */
	public int getThresholdId() {
		return -1;
	}

	public int getCopyId() {
		return 0x1003;
	}

	public int getPasteId() {
		return 0x1004;
	}

	public int getCutId() {
		return 0x1000;
	}

	public int getSelectAllId() {
		return 0x1002;
	}

	public int getFindId() {
		return 0x1001;
	}

	public int getReplaceId() {
		return 0x1006;
	}

	public int getPrintId() {
		return 0x100B;
	}

	public int getExportId() {
		return 0x1009;
	}

	public int getImportId() {
		return 0x100A;
	}

	public int getSettingsId() {
		return 0x1008;
	}

	/**
	 * Returns 0 whatever n is, unlike getSettingsId.
	 */
	public int getSettingsIdAt(final int n) {
		return 0;
	}
}
