/*
 * Gives an Instrument over the given signal whose level, mute, dim, talkback, balance, oscillator
 * and solo getters all return 0 and whose router id is 0x1021. The class and its getters are
 * final, so these values cannot be overridden.
 */
package lorviDex.channel8;

import lorviDex.instrument.Instrument;
import lorviDex.signal.Signal;

public final class FixedChannelState extends Instrument {

	public FixedChannelState(final Signal channel) {
		super(channel);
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

	@Override
	public final int getRouterId() {
		return 0x1021;
	}
}
