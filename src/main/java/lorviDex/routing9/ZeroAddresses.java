package lorviDex.routing9;

import lorviDex.instrument.Instrument;
import lorviDex.signal.Signal;

public final class ZeroAddresses extends Instrument {

	public ZeroAddresses(Signal signal) {
		super(signal);
	}

	/**
	 * Every id here is zero except routing.
	 */
	@Override
	public final int getNameId() {
		return 0;
	}

	@Override
	public final int getColourId() {
		return 0;
	}

	@Override
	public final int getGainId() {
		return 0;
	}

	@Override
	public final int getPadId() {
		return 0;
	}

	@Override
	public final int getPhantomId() {
		return 0;
	}

	@Override
	public final int getPolarityId() {
		return 0;
	}

	@Override
	public final int getTrimId() {
		return 0;
	}

	@Override
	public final int getDelayId() {
		return 0;
	}

	@Override
	public final int getMuteId() {
		return 0;
	}

	@Override
	public final int getRoutingId() {
		// 32801 is also the router path suffix that RackController registers.
		return 32801;
	}
}
