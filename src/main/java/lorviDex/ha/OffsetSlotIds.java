/*
 * Gives a fixed base id, a reset id and a family of per-index ids. Only getOffsetId uses its
 * index; the other indexed getters return 0 whatever n is.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;

public class OffsetSlotIds extends BaseParam {

	public int getBaseId() {
		return 0x1003;
	}

	/**
	 * Adds n to a fixed start, so n = 2 gives 0x1009; n is not range-checked.
	 */
	public int getOffsetId(final int n) {
		return n + 0x1007;
	}

	public int getResetId() {
		return 0x1000;
	}

	public int getSkipOffsetId(final int n) {
		return 0;
	}

	public int getRetryId(final int n) {
		return 0;
	}

	public int getPauseId(final int n) {
		return 0;
	}

	public int getResumeId(final int n) {
		return 0;
	}

	public int getAbortId(final int n) {
		return 0;
	}

	public int getCancelId(final int n) {
		return 0;
	}

	/** Binds the ids to the registered object they belong to ({@code BaseParam.bind}). */
	public final void getOffsetId(final lorviDex.signal.Signal signal) {
		bind(signal);
	}
}
