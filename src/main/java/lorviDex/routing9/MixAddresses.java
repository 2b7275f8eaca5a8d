/*
 * Shifted ids are the argument plus 32771, three above the fixed base 32768.
 */
package lorviDex.routing9;

import lorviDex.hc.ShiftTextIds;

public final class MixAddresses extends ShiftTextIds {

	public MixAddresses(ShiftTextIds shifttextids) {
		super(shifttextids);
	}

	@Override
	public final int getShiftedId(int i) {
		return i + 32771;
	}

	@Override
	public final int getBaseId() {
		return 32768;
	}
}
