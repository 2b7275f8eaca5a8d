package lorviDex.channel8;

import lorviDex.instrument.Instrument;
import lorviDex.signal.Signal;

/**
 * Every field reads as zero whatever the wrapped signal holds. Only the type code is a fixed
 * non-zero constant.
 */
public final class FixedChannelState extends Instrument {

	public FixedChannelState(final Signal channel) {
		super(channel);
	}

	@Override
	public final int getCode() {
		return 0;
	}

	@Override
	public final int getStatus() {
		return 0;
	}

	@Override
	public final int getMode() {
		return 0;
	}

	@Override
	public final int getLength() {
		return 0;
	}

	@Override
	public final int getChannel() {
		return 0;
	}

	@Override
	public final int getPort() {
		return 0;
	}

	@Override
	public final int getGroup() {
		return 0;
	}

	@Override
	public final int getSlot() {
		return 0;
	}

	@Override
	public final int getIndex() {
		return 0;
	}

	@Override
	public final int getTypeCode() {
		return 0x1021;
	}
}
