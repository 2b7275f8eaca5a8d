/*
 * Moves the parent's body, header and footer ids up by the same 28672, so their spacing stays as
 * in BlockIds.
 */
package lorviDex.routing9;

import lorviDex.hb.BlockIds;
import lorviDex.signal.Signal;

public final class ControlAddresses extends BlockIds {

	public ControlAddresses(Signal signal) {
		super(signal);
	}

	@Override
	public final int getBodyId() {
		return super.getBodyId() + 28672;
	}

	@Override
	public final int getHeaderId() {
		return super.getHeaderId() + 28672;
	}

	@Override
	public final int getFooterId() {
		return super.getFooterId() + 28672;
	}
}
