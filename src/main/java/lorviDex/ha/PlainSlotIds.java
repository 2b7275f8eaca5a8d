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

	/** Binds the ids to the registered object they belong to ({@code BaseParam.bind}). */
	public final void addId(final lorviDex.signal.Signal signal) {
		bind(signal);
	}

	// The ids as the delay section builder names them: the path of the object, then the delay
	// time at the first id and its switch at the second.

	public final String getBasePath() {
		return getPath();
	}

	public final int getLevelKey() {
		return getStartId();
	}

	public final int getPanKey() {
		return getStopId();
	}
}
