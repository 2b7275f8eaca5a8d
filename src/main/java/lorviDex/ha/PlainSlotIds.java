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

	// The ids as the level and pan section builder (dynamics3.TrackLayoutBuilder) names them: the
	// path of the object, then the key of the level and that of the pan switch. Whether these are
	// the start and stop ids above is not known to this build (README, "Stand-ins"), so each key is
	// -1 and its value is one of the app alone.

	public final String getBasePath() {
		return getPath();
	}

	public final int getLevelKey() {
		return -1;
	}

	public final int getPanKey() {
		return -1;
	}
}
