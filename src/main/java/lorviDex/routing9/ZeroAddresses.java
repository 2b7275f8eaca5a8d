/*
 * Returns zero from every address getter it overrides except getRouterId.
 */
package lorviDex.routing9;

import lorviDex.instrument.Instrument;
import lorviDex.signal.Signal;

public final class ZeroAddresses extends Instrument {

	public ZeroAddresses(Signal signal) {
		super(signal);
	}

	@Override
	public final int getMainLeft() {
		return 0;
	}

	@Override
	public final int getMainRight() {
		return 0;
	}

	@Override
	public final int getMainMute() {
		return 0;
	}

	@Override
	public final int getDim() {
		return 0;
	}

	@Override
	public final int getMonitorLevel() {
		return 0;
	}

	@Override
	public final int getTalkback() {
		return 0;
	}

	@Override
	public final int getBalance() {
		return 0;
	}

	@Override
	public final int getOscillator() {
		return 0;
	}

	@Override
	public final int getSolo() {
		return 0;
	}

	/**
	 * This is the same 32801 that RackController appends to the registry path for its first router
	 * node.
	 */
	@Override
	public final int getRouterId() {
		return 32801;
	}
}
